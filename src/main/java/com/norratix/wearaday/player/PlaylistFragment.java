package com.norratix.wearaday.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The music menu's playlist page: the titles of the songs on the watch.
 */
public class PlaylistFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is read again each time the view is created.
        JSONArray songs = MusicListLoader.loadMusicList(getActivity());
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < songs.length(); i++) {
            // optString gives an empty title when the key is missing.
            titles.add(songs.optJSONObject(i).optString("title"));
        }
        // The list view is the whole page; no layout is inflated.
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
        return list;
    }
}
