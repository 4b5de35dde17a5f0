/*
 * Binds cursor rows of local file paths into a selectable thumbnail grid. bindView reads each
 * row's DATA path and restores selection once per path from a previously chosen list. It then
 * loads the thumbnail and installs three listeners that call back into an OnClickListener.
 * Selection is held by cursor position in the base adapter, and getSelectedFile turns a position
 * back into a MediaFileItem only while the file exists. getEdgeItemViewRect gives a band at the
 * top or bottom grid edge for an item's column, for items scrolled off screen.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.provider.MediaStore.Images.ImageColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.localfile.model.MediaFileItem;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileBaseCursorAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class UploadFileVideoAdapter extends UploadFileBaseCursorAdapter {
    public static final String TAG = "UploadFileImageAdapter";
    /**
     * Receiver of select, view and long-click events; while null, every cell tap and long press
     * does nothing.
     */
    public OnClickListener mOnClickListener;
    public ArrayList<FileItem> lastTimeSelectList = null;
    /**
     * Paths already restored from lastTimeSelectList, so a later rebind cannot re-select an item
     * the user cleared; emptied whenever a new list is set.
     */
    private final HashSet<String> mAppliedLastSelectPaths = new HashSet<String>();
    public UploadFileVideoAdapter(Context context) {
        super(context);
    }

    public void setOnClickListenert(OnClickListener OnClickListener) {
        mOnClickListener = OnClickListener;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The position is copied now because the cursor moves on as other rows bind; the listeners
        // keep this copy.
        final int position = cursor.getPosition();

        final View forGround = view.findViewById(R.id.forgound);
        boolean selected = isSelected(position);
        // The first bind of each path in the previous selection list adds its position, so those
        // items start selected; later binds keep the user's choice.
        if (isInLastSelectList(cursor)
                && mAppliedLastSelectPaths.add(cursor.getString(cursor.getColumnIndex(ImageColumns.DATA)))) {
            addSelectedPosition(position);
            selected = true;
        }
        forGround.setSelected(selected);

        final View checkBox = view.findViewById(R.id.imageview_checkbox);
        final View checkBoxLayout = view.findViewById(R.id.imageview_checkbox_layout);
        checkBox.setSelected(selected);
        checkBoxLayout.setOnClickListener(new UploadFileVideoAdapter$1(this, view, position));

        // The position tag lets the fragment's scrollToPosition find this cell with
        // findViewWithTag.
        view.setTag(position);

        String imagePath = cursor.getString(cursor.getColumnIndex(ImageColumns.DATA));
        ImageView imageThumb = (ImageView) view.findViewById(R.id.thumbnail);
        ImageLoader.getInstance().displayImage(imagePath, imageThumb, R.drawable.icon_list_large_image_no_shadow, null);

        view.setOnClickListener(new UploadFileVideoAdapter$2(this, imageThumb, position));

        view.setOnLongClickListener(new UploadFileVideoAdapter$3(this, position));

        View gifIcon = view.findViewById(R.id.gif_icon);
        // The GIF badge from the shared image layout is always hidden in this grid.
        gifIcon.setVisibility(View.GONE);
    }

    @Override
    public View newView(Context context, Cursor arg1, ViewGroup g) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return inflater.inflate(R.layout.upload_file_image_item, null);
    }

    @Override
    public FileItem getSelectedFile(int position) {
        Cursor c = (Cursor) getItem(position);
        String path = c.getString(c.getColumnIndex(ImageColumns.DATA));
        // Null is returned for a missing path or a file no longer on disk, so callers must handle
        // null.
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        MediaFileItem item = new MediaFileItem(file);
        item.setIcon(FileType.getListDrawableId(item.getFileName()));
        return item;
    }

    /**
     * Example: position 7, 3 columns, columnWidth 120, padding 70 gives column 1, left 120 + 25 =
     * 145 and right 215. The band is padding tall, starting at paddingRect.top when top is true,
     * or ending at paddingRect.bottom otherwise.
     */
    public Rect getEdgeItemViewRect(int position, Rect paddingRect, boolean top,
                                    int columnWidth, int padding, int columnCount) {
        int column = position % columnCount;
        Rect rect = new Rect();
        if (top) {
            rect.top = paddingRect.top;
            rect.bottom = rect.top + padding;
        } else {
            rect.bottom = paddingRect.bottom;
            rect.top = rect.bottom - padding;
        }

        rect.left = column * columnWidth + (columnWidth - padding) / 2;

        rect.right = rect.left + padding;
        return rect;
    }

    public void setLastSelectList(ArrayList<FileItem> lastTimeSelectList) {
        this.lastTimeSelectList = lastTimeSelectList;
        mAppliedLastSelectPaths.clear();
    }

    /**
     * Linear scan comparing file paths with equals; a null or empty list returns false without
     * reading the cursor.
     */
    public boolean isInLastSelectList(Cursor cursor) {
        boolean isSelect = false;
        if (lastTimeSelectList == null || lastTimeSelectList.size() == 0) {
            return false;
        }
        String imagePath = cursor.getString(cursor.getColumnIndex(ImageColumns.DATA));

        for (FileItem item : lastTimeSelectList) {
            String path = item.getFilePath();
            if (path != null && path.equals(imagePath)) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    public static interface OnClickListener {
        public abstract void viewPic(View bitmapContainer, int position);

        public abstract void selectImg(View bitmapContainer, int position);

        public abstract void onItemLongClick(int position);

    }

}
