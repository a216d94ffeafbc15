package com.norratix.wearaday.record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norratix.wearaday.record.R;
import com.norratix.wearaday.record.RecordPlayActivity;
import com.norratix.wearaday.record.bean.RecordInfo;
import com.norratix.wearaday.record.utils.RecordLoader;

import java.util.ArrayList;

/**
 * The recorder's first page: the recordings with their lengths, read again each time the page shows.
 * A tap plays one (RecordPlayActivity); a long press asks to delete it (RecordFristDeleteActivity).
 */
public class RecordListFragment extends Fragment implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	private ListView listView;
	/**
	 * Kept in the same order as the rows, so a list position indexes it directly.
	 */
	private ArrayList<RecordInfo> records = new ArrayList<RecordInfo>();

	public static RecordListFragment newInstance(int page) {
		RecordListFragment fragment = new RecordListFragment();
		Bundle args = new Bundle();
		args.putInt("page", page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_record_list, container, false);
		listView = (ListView) view.findViewById(R.id.record_list);
		// An empty folder shows the record_empty view instead of a blank list.
		listView.setEmptyView(view.findViewById(R.id.record_empty));
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on every resume, so recordings deleted or added on other screens show on
		// return.
		records = RecordLoader.loadRecords(getActivity());
		ArrayList<String> rows = new ArrayList<String>();
		for (RecordInfo record : records) {
			// Duration is whole seconds as text; formatSeconds turns 65 into 01:05.
			rows.add(record.getName() + "  " + RecordLoader.formatSeconds(Integer.parseInt(record.getDuration())));
		}
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_record, rows));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(getActivity(), RecordPlayActivity.class).putExtra("RecordInfor", records.get(position)));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(getActivity(), RecordFristDeleteActivity.class).putExtra("RecordInfor",
				records.get(position)));
		// Returning true consumes the long press, so the tap listener does not also start
		// playback.
		return true;
	}
}
