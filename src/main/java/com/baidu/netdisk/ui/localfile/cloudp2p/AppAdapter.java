/*
 * Shows installed-app entries in a list and turns a selected row into an uploadable FileItem.
 * swapData supplies the entries and refreshes the list. getView fills each row with a check state,
 * a name-plus-version label, an icon loaded through the shared AppInfoLoader, and a formatted
 * size. getSelectedFile builds a FileItem from the entry's source directory, naming it after the
 * app when the entry has a label.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.basecursorloader.AppInfoLoader;
import com.baidu.netdisk.localfile.model.AppEntry;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseAdapter;
import com.baidu.netdisk.utils.FormatUtil;

import java.util.List;

public class AppAdapter extends LocalFileBaseAdapter {

	public static final String TAG = "AppAdapter";

	public AppInfoLoader mAppInfoLoader;

	public List<AppEntry> mAppEntries;

	public AppAdapter(Context context, AppInfoLoader mAppInfoLoader) {
		super(context);
		this.mAppInfoLoader = mAppInfoLoader;
	}

	@Override
	public int getCount() {
		// No entries yet (before the first swapData) counts as an empty list rather than failing.
		return null == mAppEntries ? 0 : mAppEntries.size();
	}

	@Override
	public AppEntry getItem(int position) {
		return mAppEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled rows are reused; only a missing row is inflated, and every field below is reset
		// so no stale data stays.
		if (null == view) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.local_file_app_item, null);
		}
		View selectView = view.findViewById(R.id.selection_frag_view);
		selectView.setSelected(isSelected(position));
		
		TextView title = (TextView) view.findViewById(R.id.app_label_text);
		String label = getItem(position).label;
		// Label and version are joined with no separator, e.g. "Maps" and "2.1" give "Maps2.1".
		String info = label + getItem(position).versionName;
		title.setText(info);

		ImageView iconView = (ImageView) view.findViewById(R.id.file_icon);
		// Icon loading is handed to the loader the fragment owns, which it destroys on view
		// re-creation or onDestroy.
		mAppInfoLoader.loadAppIcon(mContext, getItem(position), iconView);
		String size = FormatUtil.formatSize(getItem(position).size);
		TextView sizeTxt = (TextView) view.findViewById(R.id.file_size);
		sizeTxt.setText(size);
		return view;
	}

	public void swapData(List<AppEntry> entries) {
		mAppEntries = entries;
		notifyDataSetChanged();
	}

	@Override
	public FileItem getSelectedFile(int pos) {
		AppEntry infoEntry = mAppEntries.get(pos);
		String label = infoEntry.label;
		FileItem item;
		// TextUtils.isEmpty treats both null and "" as empty, so an unlabeled entry uses the plain
		// source-directory path.
		if (TextUtils.isEmpty(label)) {
			item = new FileItem(infoEntry.sourceDir);
		} else {
			label += infoEntry.versionName;

			// A labeled entry gets a display name, e.g. label "Maps " and version "2.1" give "Maps
			// 2.1" and then "Maps 2.1.apk".
			item = new FileItem(infoEntry.sourceDir, label.trim() + ".apk");
		}
		return item;
	}
}
