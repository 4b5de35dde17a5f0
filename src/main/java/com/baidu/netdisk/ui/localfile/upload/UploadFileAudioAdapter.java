/*
 * A cursor adapter over audio media rows. Each row shows the display name, an icon chosen from the
 * file name, and the selection state kept by the base class by cursor position. getSelectedFile
 * turns a position into a FileItem only when the DATA path is non-empty and the file exists on
 * disk, and returns null otherwise.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileBaseCursorAdapter;

import java.io.File;

/**
 * 本地文件扫描、上传 音频列表bridge
 *
 */
public class UploadFileAudioAdapter extends UploadFileBaseCursorAdapter {
    
    /**
     * LOG TAG
     */
    public static final String TAG = "UploadFileAudioAdapter";
    
    /**
     * 
     * 构造函数
     * 
     * @param context 窗口类
     */
    public UploadFileAudioAdapter(Context context) {
        super(context);
    }
    
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Selection is keyed by cursor position, the same positions the fragment passes to
        // add/removeSelectedPosition.
        int cursorPos = cursor.getPosition();
        view.findViewById(R.id.selection_frag_view).setSelected(isSelected(cursorPos));
        final int displayNameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
        final String name = cursor.getString(displayNameIndex);
        TextView title = (TextView) view.findViewById(R.id.info_text);
        title.setText(name);
        String file_path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
        Integer fileIcon;
        // An empty DATA path falls back to the generic music icon; otherwise the icon is chosen
        // from the file's name.
        if (!TextUtils.isEmpty(file_path)) {
            fileIcon = FileType.getListDrawableId(new File(file_path).getName());
        } else {
            fileIcon = FileType.MUSIC.mResourceIdList;
        }
        ImageView fileIconView = (ImageView) view.findViewById(R.id.file_icon);
        // The image loader is given a drawable resource id, not a file path, so only the type icon
        // is shown.
        ImageLoader.getInstance().displayImage(fileIcon, fileIconView);
    }
    
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // With a null root, the layout params of the item layout's root are not applied by the
        // list.
        return LayoutInflater.from(context).inflate(R.layout.upload_file_list_item, null);
    }

    @Override
    public FileItem getSelectedFile(int position) {
        // CursorAdapter.getItem moves the shared cursor to this position before the columns are
        // read.
        Cursor cursor = (Cursor) getItem(position);
        final int pathIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
        final String path = cursor.getString(pathIndex);
        if(TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // A media row can still point at a file that has since been removed; such rows give null
        // instead of a FileItem.
        if(!file.exists()) {
            return null;
        }
        return new FileItem(file);
    }
}
