/*
 * Binds rows of a local document cursor into list items that show name, type icon and formatted
 * size, and turns a selected position back into a FileItem. Selection state lives in the base
 * cursor adapter; bindView reads it per position so that reused item views show the right marker.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseCursorAdapter;
import com.baidu.netdisk.utils.FormatUtil;

public class DocAdapter extends LocalFileBaseCursorAdapter {
    public static final String TAG = "DocAdapter";

    @Override
    public FileItem getSelectedFile(int i) {
        Cursor cursor = (Cursor) getItem(i);
        String string = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        return new FileItem(string);
    }

    public DocAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.local_file_doc_item, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int position = cursor.getPosition();
        // Item views are reused across rows, so the selection marker is reset from isSelected on
        // every bind.
        view.findViewById(R.id.selection_frag_view).setSelected(isSelected(position));
        String string = cursor.getString(cursor.getColumnIndex("FILE_NAME"));
        ((TextView) view.findViewById(R.id.doc_name_text)).setText(string);
        cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        // The icon resource is picked from the file name alone, not the path.
        ImageLoader.getInstance().displayImage(FileType.getListDrawableId(string), (ImageView) view.findViewById(R.id.file_icon));
        // The long SIZE column is turned into display text by FormatUtil.formatSize.
        String formatSize = FormatUtil.formatSize(cursor.getLong(cursor.getColumnIndex("SIZE")));
        ((TextView) view.findViewById(R.id.file_size)).setText(formatSize);
    }
}
