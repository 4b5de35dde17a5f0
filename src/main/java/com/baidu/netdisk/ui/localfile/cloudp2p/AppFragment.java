/*
 * Lists installed apps in a selectable ListView and reports selection changes to a listener.
 * onViewCreated builds a fresh AppInfoLoader and AppAdapter. initLoader starts a loader whose
 * AppLoaderCallbacks pushes results into mAdapter, so the view must exist before results arrive.
 * Row clicks and selectAll change the adapter's selection and then report the selected and total
 * counts. getSelectedFiles hands out the adapter's chosen FileItems.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.basecursorloader.AppInfoLoader;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;

import java.util.ArrayList;

public class AppFragment extends LocalFileBaseFragment implements
		AdapterView.OnItemClickListener {
	public static final String TAG = "ApkFragment";

	public AppAdapter mAdapter;

	public AppInfoLoader mAppInfoLoader;

	@Override
	public void initLoader(int loaderId, Bundle args) {
		// The callbacks keep a reference to this fragment and write loaded entries into mAdapter.
		getLoaderManager().initLoader(loaderId, args, new AppLoaderCallbacks(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mAppInfoLoader != null) {
			mAppInfoLoader.destroy();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.local_file_app_fragment, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A new loader is built each time the view is created. The previous one is released here,
		// and onDestroy releases the last one.
		if (mAppInfoLoader != null) {
			mAppInfoLoader.destroy();
		}
		mAppInfoLoader = new AppInfoLoader();
		mAdapter = new AppAdapter(getContext(), mAppInfoLoader);
		ListView listView = (ListView) view.findViewById(R.id.app_list);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		listView.setEmptyView(mEmptyView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		View selectView = view.findViewById(R.id.selection_frag_view);
		// The row's own check state is flipped first, then the adapter is brought in line, so the
		// view and the selection map agree without a full refresh.
		boolean selected = !selectView.isSelected();
		selectView.setSelected(selected);
		if (selected) {
			mAdapter.addSelectedPosition(position);
		} else {
			mAdapter.removeSelectedPosition(position);
		}

		if (mSelectChangeListener != null) {
			// The listener receives both selected and total counts, e.g. 3 of 10 rows selected
			// gives (3, 10).
			mSelectChangeListener.onSelectedCountChanged(
					mAdapter.getSelectedFilesCount(), mAdapter.getCount());
		}
	}

	@Override
	public ArrayList<FileItem> getSelectedFiles() {
		return mAdapter.getSelectedFiles();
	}

	@Override
	public void selectAll(boolean selectAll) {
		int count = mAdapter.getCount();
		if (selectAll) {
			// Each position from 0 to count-1 is added; a position whose file resolves to null
			// stays unselected.
			for (int i = 0; i < count; i++) {
				mAdapter.addSelectedPosition(i);
			}
		} else {
			mAdapter.removeAllSelectedPositions();
		}

		// A refresh is needed because selectAll changes many rows at once, and getView re-reads
		// isSelected for each visible row.
		mAdapter.notifyDataSetChanged();

		if (mSelectChangeListener != null) {
			// The count taken before the loop is reported as the total, which matches the adapter
			// because the loop does not change it.
			mSelectChangeListener.onSelectedCountChanged(
					mAdapter.getSelectedFilesCount(), count);
		}
	}
}
