/*
 * Fills list rows of local documents offered for upload from a cursor. newView inflates the row
 * layout once and stores a ViewHolder as the view's tag. bindView casts that tag back, so it must
 * only receive views made by newView; it fills the icon, name, modified time, size, selection mark
 * and upload flag from the current cursor row. Selection state comes from the inherited isSelected
 * by cursor position, and getSelectedFile turns a position back into a FileItem built from the
 * row's FILE_PATH.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.LocalFileColumns;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileBaseCursorAdapter;
import com.baidu.netdisk.utils.FormatUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地文档adapter
 *
 */
public class UploadFileDocumentAdapter extends UploadFileBaseCursorAdapter {

    /**
     * Shared by every call to getFormat, which locks on it because SimpleDateFormat keeps mutable
     * state while formatting; the pattern puts two spaces between date and time.
     */
    public SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA);

    public UploadFileDocumentAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        String path = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        // The icon type is chosen from the last segment of FILE_PATH, not from the FILE_NAME
        // column shown as the row's text.
        int type = FileType.getTsBgType(new File(path).getName(), false);
        ImageLoader.getInstance().displayIcon(type, holder.icon);
        String name = cursor.getString(cursor.getColumnIndex("FILE_NAME"));
        holder.name.setText(name);
        long modifiedTime = cursor.getLong(cursor.getColumnIndex(LocalFileColumns.getModifiedTimeColumn()));
        String timeStr = getFormat(modifiedTime);
        // A modified time of zero or less leaves the field blank instead of showing a date at or
        // before the epoch.
        if (modifiedTime > 0) {
            holder.time.setText(timeStr);
        } else {
            holder.time.setText(null);
        }
        long size = cursor.getLong(cursor.getColumnIndex(LocalFileColumns.getSizeColumn()));
        // Negative sizes are clamped so FormatUtil.formatSize never receives a value below zero.
        if (size <= 0) {
            size = 0;
        }
        String sizeStr = FormatUtil.formatSize(size);
        holder.size.setText(sizeStr);
        int position = cursor.getPosition();
        // The selection mark is set from the cursor position on every bind, so a recycled view
        // never keeps another row's state.
        holder.selection.setSelected(isSelected(position));
        String uploadFlag = cursor.getString(cursor.getColumnIndex(LocalFileColumns.getUploadFlagColumn()));
        // Only the exact string "1" shows the flag; null or any other value hides it with GONE,
        // which also frees its space in the layout.
        if (TextUtils.equals(uploadFlag, "1")) {
            holder.uploadFlag.setVisibility(View.VISIBLE);
        } else {
            holder.uploadFlag.setVisibility(View.GONE);
        }
    }

    private String getFormat(long pData) {
        synchronized (sDateFormat) {
            return sDateFormat.format(new Date(pData));
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View localDocView = LayoutInflater.from(context).inflate(R.layout.upload_file_document_item, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.icon = (ImageView) localDocView.findViewById(R.id.document_icon);
        holder.selection = (ImageView) localDocView.findViewById(R.id.document_selection);
        holder.name = (TextView) localDocView.findViewById(R.id.document_name);
        holder.time = (TextView) localDocView.findViewById(R.id.document_time);
        holder.size = (TextView) localDocView.findViewById(R.id.document_size);
        holder.uploadFlag = (TextView) localDocView.findViewById(R.id.document_upload_flag);
        localDocView.setTag(holder);
        return localDocView;
    }

    @Override
    public FileItem getSelectedFile(int position) {
        Cursor cursor = (Cursor) getItem(position);
        String path = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        File file = new File(path);
        // A path whose file no longer exists yields null, so callers must check the result before
        // using it.
        if (!file.exists()) {
        	return null;
        }
        return new FileItem(file);
    }

    /**
     * Caches the row's child views so bindView avoids repeating findViewById lookups.
     */
    private class ViewHolder {
        public ImageView icon;

        public ImageView selection;

        public TextView name;

        public TextView size;

        public TextView time;

        public TextView uploadFlag;
    }

}
