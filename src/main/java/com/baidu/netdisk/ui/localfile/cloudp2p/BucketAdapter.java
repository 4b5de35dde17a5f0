/*
 * Binds each row of a cursor to a grid tile that shows a name, an item count and four cover
 * images. In select mode it also marks each tile as checked or not by looking up the row's cursor
 * position in a SparseArray of selected BucketItems. Callers fill that array through
 * addSelectedPosition and removeSelectedPosition and empty it with clearSelectItem. Because
 * selection is keyed by position, it matches the right tiles only while the cursor keeps the same
 * row order.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.model.BucketItem;

public class BucketAdapter extends CursorAdapter {

    public static final String TAG = "BucketAdapter";

    public static final int CHOICE_MODE_NONE = 0;

    /**
     * Only this mode makes bindView set the check icon and background level; any other value
     * leaves those views as they are.
     */
    public static final int CHOICE_MODE_SELECT = 1;
    /**
     * Drawable levels given to the tile background by setLevel: CHECK for a selected tile,
     * NO_CHECK for an unselected one.
     */
    public static final int NO_CHECK = 1;
    public static final int UN_CHECK = 2;
    public static final int CHECK = 3;

    public int mPaddingTop;
    public int mChoiceMode;
    public SparseArray<BucketItem> mSelectedItems = new SparseArray<>();

    public BucketAdapter(Context context, int choiceMode) {
        // Starts with no cursor and with autoRequery off, so the adapter does not requery on its
        // own when content changes.
        super(context, null, false);
        mPaddingTop = context.getResources().getDimensionPixelSize(R.dimen.bucket_grid_padding_top);
        mChoiceMode = choiceMode;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.local_file_bucket_item, parent, false);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Padding is set on every bind so a recycled view gets the same top spacing as a new one.
        view.setPadding(0, mPaddingTop, 0, 0);
        if (mChoiceMode == CHOICE_MODE_SELECT) {
            FrameLayout container = (FrameLayout) view.findViewById(R.id.view_bg);
            ImageView checkIcon = (ImageView) view.findViewById(R.id.checkIcon);
            // check list flag
            if (isSelected(cursor.getPosition())) {
                checkIcon.setVisibility(View.VISIBLE);
                setLevel(CHECK, container);
            } else {
                checkIcon.setVisibility(View.GONE);
                setLevel(NO_CHECK, container);
            }
        }
        setCoverPhoto(view, cursor);
        // Columns are looked up by name, so the cursor must provide NAME, _count and the four
        // COVER_PHOTO_PATH columns.
        String text = cursor.getString(cursor.getColumnIndex("NAME"));

        TextView tv = (TextView) view.findViewById(R.id.folder_title);
        tv.setText(text);


        int count = cursor.getInt(cursor.getColumnIndex("_count"));


        tv = (TextView) view.findViewById(R.id.folder_title_num);
        tv.setText(String.valueOf(count));
    }

    /**
     * Reads four cover paths from the current row and hands each to the image loader with its own
     * image view, using the empty-cover drawable id as the default.
     */
    public void setCoverPhoto(View view, Cursor cursor) {
        final String path0 = cursor.getString(cursor
                .getColumnIndex("COVER_PHOTO_PATH_0"));
        final String path1 = cursor.getString(cursor
                .getColumnIndex("COVER_PHOTO_PATH_1"));
        final String path2 = cursor.getString(cursor
                .getColumnIndex("COVER_PHOTO_PATH_2"));
        final String path3 = cursor.getString(cursor
                .getColumnIndex("COVER_PHOTO_PATH_3"));
        ImageView coverPhotoView = (ImageView) view.findViewById(R.id.cover_photo_0);
        ImageView coverPhotoView1 = (ImageView) view.findViewById(R.id.cover_photo_1);
        ImageView coverPhotoView2 = (ImageView) view.findViewById(R.id.cover_photo_2);
        ImageView coverPhotoView3 = (ImageView) view.findViewById(R.id.cover_photo_3);
        int defaultId = R.drawable.local_file_bucket_cover_empty_icon;
        ImageLoader.getInstance().displayImage(path0, coverPhotoView, defaultId, null);
        ImageLoader.getInstance().displayImage(path1, coverPhotoView1, defaultId, null);
        ImageLoader.getInstance().displayImage(path2, coverPhotoView2, defaultId, null);
        ImageLoader.getInstance().displayImage(path3, coverPhotoView3, defaultId, null);

    }

    /**
     * 添加选中的item
     *
     * @param position 位置
     */
    public void addSelectedPosition(int position, BucketItem bucketItem) {
        // SparseArray.append replaces the value for a key that is already present, so adding one
        // position twice leaves a single entry holding the latest item.
        mSelectedItems.append(position, bucketItem);
    }

    /**
     * 移除选中的item
     *
     * @param position 位置
     */
    public void removeSelectedPosition(int position) {
        mSelectedItems.remove(position);
    }

    /**
     * 是否选中
     *
     * @param position 位置
     * @return true表示选中，flse 表示未选中
     */
    public boolean isSelected(int position) {
        // indexOfKey gives a negative value for an absent key; with positions {2, 5} stored, 5
        // returns true and 3 returns false.
        return mSelectedItems.indexOfKey(position) >= 0;
    }

    public int getChoiceMode() {
        return mChoiceMode;
    }

    /**
     * Returns the adapter's own array, not a copy, so changes the caller makes alter what bindView
     * shows.
     */
    public SparseArray<BucketItem> getSelectedItems() {
        return mSelectedItems;
    }

    private void setLevel(int level, View view) {
        if (view != null) {
            Drawable backgroundDrawable = view.getBackground();
            // A tile whose container has no background drawable is skipped, so it shows no level
            // change.
            if (backgroundDrawable != null)
                backgroundDrawable.setLevel(level);
        }
    }

    public void clearSelectItem() {
        mSelectedItems.clear();
    }

}
