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
import com.baidu.netdisk.cloudimage.ui.timeline.DateSection;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseCursorAdapter;

import java.io.File;

/**
 * Lists device photos from the LocalDateSectionCursor of LocalTimelineCursorLoader: a title row for
 * each day, then that day's photos. Positions are the cursor's, title rows included; a title row
 * can't be selected.
 */
public class PhotoAdapter extends LocalFileBaseCursorAdapter {
    public static final String TAG = "PhotoAdapter";

    private static final int VIEW_TYPE_SECTION = 0;

    private static final int VIEW_TYPE_PHOTO = 1;

    public PhotoAdapter(Context context) {
        super(context);
    }

    /**
     * A day's title row: the section cursor moves there without moving the photo rows under it.
     */
    private boolean isSection(int position) {
        return ((LocalDateSectionCursor) getCursor()).containsPosition(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_PHOTO;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSection(position);
    }

    @Override
    public long getItemId(int position) {
        // A title row has no photo row of its own to read an id from.
        return isSection(position) ? -1 : super.getItemId(position);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int position = cursor.getPosition();
        if (isSection(position)) {
            DateSection section = (DateSection) ((LocalDateSectionCursor) cursor).getItem(position);
            ((TextView) view.findViewById(com.baidu.netdisk.filesystem.R.id.section_title)).setText(section.getTitle());
            return;
        }
        // Selection is kept by position in the adapter and set again on every bind, because row
        // views are recycled.
        view.findViewById(com.baidu.netdisk.filesystem.R.id.selection_frag_view).setSelected(isSelected(position));

        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        TextView nameView = (TextView) view.findViewById(com.baidu.netdisk.filesystem.R.id.file_name_text);
        nameView.setText(new File(path).getName());
        ImageView imageView = (ImageView) view.findViewById(com.baidu.netdisk.filesystem.R.id.file_icon);
        ImageLoader.getInstance().displayImage(path, imageView, com.baidu.netdisk.filesystem.R.drawable.icon_list_image, null);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (isSection(cursor.getPosition())) {
            return inflater.inflate(com.baidu.netdisk.filesystem.R.layout.local_file_photo_section, null);
        }
        return inflater.inflate(com.baidu.netdisk.filesystem.R.layout.local_file_sdcard_item, null);
    }

    @Override
    public FileItem getSelectedFile(int position) {
        // A title row gives no file, so selecting all leaves the title rows out.
        if (isSection(position)) {
            return null;
        }
        // getItem moves the cursor to this position, so DATA is the file path of the chosen row.
        Cursor cursor = (Cursor) getItem(position);
        return new FileItem(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
    }

    /**
     * The photo rows alone, without the day titles.
     */
    @Override
    public int getSelectableCount() {
        return getCursor() == null ? 0 : ((LocalDateSectionCursor) getCursor()).getSelectableCount();
    }
}
