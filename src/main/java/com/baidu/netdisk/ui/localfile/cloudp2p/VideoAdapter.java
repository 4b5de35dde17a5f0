/*
 * Binds rows of a MediaStore video cursor to list items that show title, thumbnail and formatted
 * size. Each item's selection mark is taken from the base adapter's selected positions.
 * getSelectedFile turns a list position into a FileItem built from that row's file path. The
 * columns it reads are the ones VideoFragment's loader requests.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseCursorAdapter;
import com.baidu.netdisk.utils.FormatUtil;

public class VideoAdapter extends LocalFileBaseCursorAdapter {
    public static final String TAG = "VideoAdapter";

    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int position = cursor.getPosition();

        final View selectView = view.findViewById(com.baidu.netdisk.filesystem.R.id.selection_frag_view);
        // Selection is set on every bind because rows reuse views; without this a recycled view
        // could show another row's state.
        selectView.setSelected(isSelected(position));

        // getColumnIndex finds the column by name, so the loader's projection must include TITLE,
        // _ID, SIZE and DATA.
        int index = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
        final String title = cursor.getString(index);
        TextView titleView = (TextView) view.findViewById(com.baidu.netdisk.filesystem.R.id.video_info_text);
        titleView.setText(title);

        index = cursor.getColumnIndex(MediaStore.Video.Media._ID);
        long id = cursor.getLong(index);

        final ImageView imageView = (ImageView) view.findViewById(com.baidu.netdisk.filesystem.R.id.file_icon);
        // The thumbnail is looked up by the MediaStore row id, and the generic video icon is shown
        // until it loads or if none exists.
        ImageLoader.getInstance().displayVideoThumbnail(id, imageView, com.baidu.netdisk.filesystem.R.drawable.icon_list_videofile);

        index = cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE);
        long size = cursor.getLong(index);
        // FormatUtil turns the raw byte count into readable text for the size label.
        String temp = FormatUtil.formatSize(size);
        TextView textView = (TextView) view.findViewById(com.baidu.netdisk.filesystem.R.id.file_size);
        textView.setText(temp);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(com.baidu.netdisk.filesystem.R.layout.local_file_video_item, null);
    }

    @Override
    public FileItem getSelectedFile(int position) {
        // The cast relies on getItem returning the adapter's cursor moved to the given row. That
        // row's DATA column holds the file path used for the FileItem.
        Cursor cursor = (Cursor) getItem(position);
        int index = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
        String data = cursor.getString(index);
        return new FileItem(data);
    }

}
