package com.norratix.wearaday.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norratix.wearaday.R;

/**
 * The music menu's sync page: a ring that fills while the music from the phone is scanned in; then
 * the menu hears onFeedback().
 */
public class MusicSyncFragment extends Fragment {
    MusicSyncProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_sync, container, false);
        progressBar = (MusicSyncProgressBar) view.findViewById(R.id.sync_progress);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start launches a new scan, so returning to this page scans the music again.
        new MusicScanTask(this).start();
    }

    void onScanned() {
        // The menu hears of the finished scan only when the hosting activity implements
        // FeedbackCallback.
        if (getActivity() instanceof FeedbackCallback) {
            ((FeedbackCallback) getActivity()).onFeedback();
        }
    }
}
