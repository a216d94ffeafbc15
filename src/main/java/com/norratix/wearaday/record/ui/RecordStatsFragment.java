/*
 * Reloads the recording list in onResume and sums each recording's length in whole seconds. One
 * text view then shows the count and the total. The count stays in a field so that a tap opens the
 * delete screen only while recordings exist.
 */
package com.norratix.wearaday.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratix.wearaday.record.R;
import com.norratix.wearaday.record.bean.RecordInfo;
import com.norratix.wearaday.record.utils.RecordLoader;

import java.util.ArrayList;

/**
 * The recorder's second page: how many recordings there are and their total length, read again each
 * time the page shows. A tap, when there are any, asks to delete them all (RecordDeleteActivity).
 */
public class RecordStatsFragment extends Fragment implements View.OnClickListener {

	private TextView countView;
	private int count;

	public static RecordStatsFragment newInstance(int page) {
		RecordStatsFragment fragment = new RecordStatsFragment();
		Bundle args = new Bundle();
		args.putInt("page", page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_record_stats, container, false);
		// countView is set here, before onResume first writes to it.
		countView = (TextView) view.findViewById(R.id.record_count);
		countView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		ArrayList<RecordInfo> records = RecordLoader.loadRecords(getActivity());
		int seconds = 0;
		for (RecordInfo record : records) {
			// RecordLoader stores each duration as String.valueOf of an int, so parseInt accepts
			// it, and unreadable files add 0; recordings of 65 s and 5 s give 70 s, shown as
			// "01:10".
			seconds += Integer.parseInt(record.getDuration());
		}
		// The count is read again on each resume, so after returning from RecordDeleteActivity
		// with all recordings deleted it is 0 and taps do nothing.
		count = records.size();
		countView.setText(getString(R.string.record_count, count, RecordLoader.formatSeconds(seconds)));
	}

	@Override
	public void onClick(View v) {
		if (count > 0) {
			startActivity(new Intent(getActivity(), RecordDeleteActivity.class));
		}
	}
}
