/*
 * Binds cloud file rows from a cursor into list items for screens that open or pick netdisk files,
 * on top of the shared netdisk adapter. The show type and the accepted category list decide
 * whether a row may enter edit mode and whether its action button shows. inflateView builds each
 * row and caches its child views in a ViewHolder tag. bindListView then reads that tag and fixed
 * cursor columns for flags, size, time, name, path and category on every rebind, so a view must
 * come from inflateView before it is bound.
 */
package com.baidu.netdisk.ui.open;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskAdapter;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.utils.FormatUtil;

import java.util.Date;
import java.util.List;

public class NetdiskOpenAdapter extends MyNetdiskAdapter {

    public static final String TAG = "NetdiskOpenAdapter";

    public static final int TYPE_OPEN_DOWNLOAD = 0;
    public static final int TYPE_OPEN_PREVIEW = 1;
    public static final int TYPE_OPEN_GET_DLINK_SINGLE = 2;

    /**
     * Categories a file must belong to for canEnterEdit to allow it in download mode; an empty
     * list allows no file.
     */
    public List<Integer> mCategories;
    // 标识文件打开类型，可以打开文件预览或下载文件
    public int mShowType = TYPE_OPEN_DOWNLOAD;

    /**
     * The show type should be one of the TYPE_OPEN_ constants; any other value makes canEnterEdit
     * return true for every row.
     */
    public NetdiskOpenAdapter(BaseNetdiskFragment fragment, PullWidgetListView listView, List<Integer> categories,
                              int showType) {
        super(fragment, listView);
        mCategories = categories;
        this.mShowType = showType;

    }

    /**
     * In download mode the answer comes from the row's "file_category" column, so the cursor must
     * be positioned by getItem and contain that column.
     */
    public boolean canEnterEdit(int position) {
        if (mShowType == TYPE_OPEN_DOWNLOAD) {
            Cursor cursor = (Cursor) getItem(position);
            int catetory = cursor.getInt(cursor.getColumnIndex("file_category"));
            return isInCategories(catetory);
        } else if (mShowType == TYPE_OPEN_PREVIEW || mShowType == TYPE_OPEN_GET_DLINK_SINGLE) {
            return false;
        }
        return true;
    }

    /**
     * Linear scan with Integer unboxing; a category of 3 matches only if some element equals 3.
     */
    private boolean isInCategories(int category) {
        for (Integer integer : mCategories) {
            if (category == integer) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean areAllItemsEnabled() {
        // Returning false tells ListView that some rows may be disabled, so it asks isEnabled for
        // each position.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindListView(View view, Cursor cursor) {
        int choiceMode = mListView.getChoiceMode();
        final int pos = cursor.getPosition();

        // Column 3 holds the flags that mark a directory; directories get no choice mode, so they
        // can't be checked, while files follow the list.
        final boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));
        if (isDir) {
            ((CheckableItemLayout) view).setChoiceMode(ListView.CHOICE_MODE_NONE);
        } else {
            ((CheckableItemLayout) view).setChoiceMode(choiceMode);
        }
        final ViewHolder viewHolder = (ViewHolder) view.getTag();

        // The action button shows only for files, outside multiple choice, and in a mode other
        // than preview or single link.
        if (ListView.CHOICE_MODE_MULTIPLE != choiceMode && !isDir && mShowType != TYPE_OPEN_PREVIEW
                && mShowType != TYPE_OPEN_GET_DLINK_SINGLE) {
            viewHolder.actionButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.actionButton.setVisibility(View.GONE);
        }
        // The row position is stored on the button so the shared click listener can tell which row
        // was pressed.
        viewHolder.actionButton.setTag(cursor.getPosition());

        // 文件大小
        String fileSize = "";
        // 文件服务器修改时间
        long serverTime = 0;
        // 是否删除中
        boolean isDeleting = CloudFileProviderHelper.isPropertyOne(cursor.getInt(2));
        // 设置标题
        String displayName = null;
        // 设置后缀
        String fileName = null;
        // 文件path
        String filePath = null;
        // 文件分类
        int category;
        // Column 2 marks a row being deleted; such rows get a dimmed background, a blank size, and
        // a status text in place of the time.
        if (isDeleting) {
            viewHolder.itemLayout.setBackgroundResource(R.color.black_10p_transparent);
            viewHolder.fileSizeView.setText("");
            viewHolder.serverMTimeView.setText(R.string.is_deleting);
        } else {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.list_item_white_gray_background);
            // Directories hide the size field, so fileSize stays empty for them.
            if (isDir) {
                viewHolder.fileSizeView.setVisibility(View.GONE);
            } else {
                viewHolder.fileSizeView.setVisibility(View.VISIBLE);
                // 文件大小
                fileSize = FormatUtil.formatSize(cursor.getLong(4));
            }
            viewHolder.fileSizeView.setText(fileSize);
            // 服务器修改时间
            serverTime = cursor.getLong(6);
            // Column 6 is read as seconds and multiplied by 1000 for Date; for example 1 becomes
            // 1000 ms, and 0 or less clears the text.
            if (serverTime > 0) {
                viewHolder.serverMTimeView.setText(sDateFormat.format(new Date(serverTime * 1000)));
            } else {
                viewHolder.serverMTimeView.setText(null);
            }
        }

        // 设置title和suffix
        filePath = cursor.getString(10);
        fileName = cursor.getString(9);
        // The name from column 9 is adjusted against the path from column 10 before the display
        // name and icon are derived from it.
        fileName = CloudFileHelper.getSuffixAfterColon(fileName, filePath);
        category = CloudFileContract.getCategoryFromFlags(cursor.getInt(12));
        displayName = getName(fileName, filePath);
        viewHolder.nameView.setText(displayName);

        // The icon is the fallback drawable even when a thumbnail is loaded for an image or video
        // path.
        int resId = CloudFileHelper.getIconResIdForPath(filePath, isDir, fileName, category);
        // 显示缩略图
        if (FileType.isImageOrVideo(filePath)) {
            ImageLoader.getInstance().displayThumbnail(filePath, resId, 0, 0, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE,
                    viewHolder.thumbnailView, null);
        } else {
            ImageLoader.getInstance().displayDrawable(resId, viewHolder.thumbnailView);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View inflateView(ViewGroup parent, boolean is9Patch) {
        View view = null;
        // is9Patch picks the broad row layout; both layouts must contain every ID looked up below.
        if (is9Patch) {
            view = mInflater.inflate(R.layout.item_broad_filelist, parent, false);
        } else {
            view = mInflater.inflate(R.layout.item_filelist, parent, false);
        }

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.itemLayout = (CheckableItemLayout) view.findViewById(R.id.checkable_layout);
        viewHolder.nameView = (TextView) view.findViewById(R.id.text1);
        viewHolder.fileSizeView = (TextView) view.findViewById(R.id.filesize);
        viewHolder.serverMTimeView = (TextView) view.findViewById(R.id.server_mtime);
        viewHolder.thumbnailView = (ImageView) view.findViewById(R.id.image1);
        viewHolder.actionButton = (ImageButton) view.findViewById(android.R.id.button1);
        // The listener is attached once at inflation; bindListView only updates the button's
        // position tag.
        viewHolder.actionButton.setOnClickListener(mActionListener);
        view.setTag(viewHolder);

        return view;
    }

    /**
     * Caches the row's child views so each bind avoids repeated findViewById lookups.
     */
    private static class ViewHolder {
        public CheckableItemLayout itemLayout;
        public TextView nameView;
        public TextView fileSizeView;
        public TextView serverMTimeView;
        public ImageView thumbnailView;
        public ImageButton actionButton;

        private ViewHolder() {
        }
    }
}
