/*
 * Binds file rows from a cursor with FILE_PATH, FILE_NAME and IS_DIR columns into a single-choice
 * list. The constructor restores the already-added paths, the current directory and the from-type
 * from a Bundle, and resolves the two storage root paths once. bindView decides each row's checked
 * state, its "added" label, its click handling and its icon. Clicks on a row's cover area are
 * forwarded by position to the listener given in setSelectChangeListener. getFileAtPosition and
 * isDir read single columns at a list position.
 */
package com.baidu.netdisk.ui.localfile.selectpath;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.ICurrentPositionSelectedListener;
import com.baidu.netdisk.ui.localfile.baseui.SingleSelectionBaseCursorAdapter;
import com.baidu.netdisk.utils.storage.StorageHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * SDcard文件的适配器。
 */
public class SingleSelectionSdcardFileAdapter extends SingleSelectionBaseCursorAdapter {

    /**
     * 当前目录。
     */
    public String mCurrentDirectory;

    /**
     * 当前的页面来源
     */
    public int mFromType;

    /**
     * 手机设备的默认存储路径
     */
    public String DEFAULT_STORAGE_FILE_PATH;

    /**
     * 手机设备的第二存储路径
     */
    public String SECOND_STORAGE_FILE_PATH;

    public static final String TAG = "SingleSelectionSdcardFileAdapter";

    public ICurrentPositionSelectedListener mCurrentPositionSelectedListener;

    /**
     * 已添加过的路径
     */
    public ArrayList<String> mAddedPaths;

    public SingleSelectionSdcardFileAdapter(final Context context, final Bundle savedInstanceState) {
        super(context);
        // With a null Bundle the fields keep their defaults. mAddedPaths is null, so no row is
        // marked added, and mFromType is 0, so the current directory is never pre-checked.
        if (savedInstanceState != null) {
            mAddedPaths = savedInstanceState.getStringArrayList("added_paths");
            mCurrentDirectory = savedInstanceState
                    .getString("current_directory");
            mFromType = savedInstanceState.getInt(
                    "com.baidu.netdisk.ui.localfile.test.SingleSelectionSdcardFileFragment.EXTRA_TYPE_FROM");
            DebugLog.d(TAG, "mCurrentDirectory: " + mCurrentDirectory + " mFromType: " + mFromType);
        }

        StorageHelper sMgrHelper = StorageHelper.getInstance(context);
        File defFile = sMgrHelper.getDefaultStorageFile();
        // A missing storage leaves this null. fullPath.equals(null) is false, so no row gets the
        // sdcard icon for that root.
        DEFAULT_STORAGE_FILE_PATH = defFile == null ? null : defFile.getAbsolutePath();

        File secondFile = sMgrHelper.getSecondStorageFile();
        SECOND_STORAGE_FILE_PATH = secondFile == null ? null : secondFile.getAbsolutePath();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Passing a null parent means the item's root layout params are not applied during
        // inflation.
        return LayoutInflater.from(context).inflate(R.layout.local_file_single_select_file_item, null);
    }

    @Override
    public void bindView(final View view, Context context, Cursor cursor) {
        // The position is captured in a final local so the row's click listener can report it
        // later.
        final int position = cursor.getPosition();
        String fullPath = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        TextView addedText = (TextView) view.findViewById(R.id.text_add);
        View checkbox = view.findViewById(R.id.selection_frag_view);

        if (isCurrentSelectedPosition(position)) {
            // 当用户选中后，置为选中状态
            checkbox.setSelected(true);
        } else {
            // 尚未选中任何项时, 从下载路径页面进入的当前目录默认显示为选中
            if (getCurrentSelectedPosition() >= 0 || !fullPath.equals(mCurrentDirectory) ||
                    mFromType != 1) {
                checkbox.setSelected(false);
            } else {
                checkbox.setSelected(true);
            }
        }

        // 已添加过的路径显示"已添加"并隐藏选择框
        if (mAddedPaths != null && mAddedPaths.contains(fullPath)) {
            addedText.setVisibility(View.VISIBLE);
            checkbox.setVisibility(View.INVISIBLE);
            final View coverClickArea = view.findViewById(R.id.coverClickArea);
            coverClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 已添加过的路径不响应点击
                    return;
                }
            });
        } else {
            addedText.setVisibility(View.GONE);
            checkbox.setVisibility(View.VISIBLE);

            final View coverClickArea = view.findViewById(R.id.coverClickArea);
            coverClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so one set after binding still
                    // receives clicks. If it is null, clicks are ignored.
                    if (mCurrentPositionSelectedListener != null) {
                        mCurrentPositionSelectedListener.onCurrentPositionSelectedListener(position);
                    }
                }
            });
        }

        String filename = cursor.getString(cursor.getColumnIndex("FILE_NAME"));
        // Only these two exact FILE_NAME values are replaced with localized display names.
        if ("/apps".equals(filename)) {// 网盘/apps改为我的应用数据
            filename = mContext.getResources().getString(R.string.my_app_data);

        } else if ("/apps/album".equals(filename)) {// 网盘/apps/album改为百度相册
            filename = mContext.getResources().getString(R.string.baidu_album);
        }
        // 设置单行文件名。
        TextView fileNameTextView = (TextView) view.findViewById(R.id.file_name_text);
        fileNameTextView.setText(filename);

        // 设置文件的图标。
        ImageView imageview = (ImageView) view.findViewById(R.id.file_icon);
        // 设置右边的箭头图标
        ImageView nextIcon = (ImageView) view.findViewById(R.id.imageview_arrow);
        // This runs after the added-path step, so storage root rows always end with the checkbox
        // GONE and the arrow shown.
        if (fullPath.equals(DEFAULT_STORAGE_FILE_PATH) || fullPath.equals(SECOND_STORAGE_FILE_PATH)) {
            // 如果是默认存储或者第二存储, 用sdcard图标
            int iconResId = R.drawable.icon_list_sdcard;
            ImageLoader.getInstance().displayResource(iconResId, imageview);
            // 显示出箭头图标
            nextIcon.setVisibility(View.VISIBLE);
            // 隐藏Checkbox
            checkbox.setVisibility(View.GONE);
        } else {
            // The icon is chosen from the display name and the IS_DIR flag at this position.
            int drawable = FileType.getListDrawableId(filename, isDir(position));
            ImageLoader.getInstance().displayResource(drawable, imageview);
            // 隐藏这个箭头图标
            nextIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 获得position位置上的文件项。
     *
     * @param position 获得FileItem的位置。
     * @return 返回position位置上的FileItem。
     */
    @Override
    public FileItem getFileAtPosition(int position) {

        // CursorAdapter.getItem moves the cursor to the position and returns it. The FileItem is
        // built from the path column alone.
        Cursor cursor = (Cursor) getItem(position);
        String fullPath = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
        FileItem item = new FileItem(fullPath);
        return item;
    }

    /**
     * 该个item是否目录。
     *
     * @param position item的索引位置。
     * @return 是目录返回true, 否则返回false。
     */
    public boolean isDir(int position) {
        Cursor cursor = (Cursor) getItem(position);
        int isDir = cursor.getInt(cursor.getColumnIndex("IS_DIR"));
        // Only a stored value of 1 counts as a directory; any other value returns false.
        return isDir == 1 ? true : false;
    }

    public void setSelectChangeListener(ICurrentPositionSelectedListener listener) {
        // 设置selectChange的监听
        mCurrentPositionSelectedListener = listener;
    }
}
