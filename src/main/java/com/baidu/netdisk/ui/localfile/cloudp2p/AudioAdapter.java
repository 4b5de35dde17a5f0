/*
 * Binds audio rows from a MediaStore cursor, showing "title - artist" and the formatted file size
 * with a check mark. The cursor position is the selection key, so isSelected here and
 * getSelectedFile use the same index. newView only inflates the row layout, and bindView fills it
 * each time the row is shown. getSelectedFile reads the DATA column at that position to build a
 * FileItem from the file path.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseCursorAdapter;
import com.baidu.netdisk.utils.FormatUtil;

public class AudioAdapter extends LocalFileBaseCursorAdapter {

	public static final String TAG = "AudioAdapter";

	public AudioAdapter(Context context) {
		super(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The cursor's current row number is the same index that addSelectedPosition received on
		// click.
		int pos = cursor.getPosition();
		View selectView = view.findViewById(R.id.selection_frag_view);
		selectView.setSelected(isSelected(pos));
		String artist = cursor.getString(cursor
				.getColumnIndex(MediaStore.Audio.Media.ARTIST));
		String name = cursor.getString(cursor
				.getColumnIndex(MediaStore.Audio.Media.TITLE));
		TextView txt = (TextView) view.findViewById(R.id.audio_info_text);
		// Combined as title, space-hyphen-space, artist, e.g. "Song - Band"; a missing column
		// value shows as "null".
		String info = name + " - " + artist;
		txt.setText(info);

		String size = FormatUtil.formatSize(cursor.getLong(
				cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)));
		TextView sizeTxt = (TextView) view.findViewById(R.id.file_size);
		sizeTxt.setText(size);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(
				R.layout.local_file_audio_item, null);
	}

	@Override
	public FileItem getSelectedFile(int pos) {
		// The item at pos is read as a Cursor row, and its DATA column gives the file path for the
		// FileItem.
		Cursor cs = (Cursor) getItem(pos);
		String strpath = cs.getString(
				cs.getColumnIndex(MediaStore.Audio.Media.DATA));
		FileItem item = new FileItem(strpath);
		return item;
	}
}
