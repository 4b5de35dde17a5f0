/*
 * Shows the entries of an archive listing from a Cursor and keeps a selection of them keyed by
 * file_name. newView inflates each row and caches its views in a ViewHolder stored as the view
 * tag, and bindView fills name, size and icon from the current row. In multiple-choice mode
 * bindView also copies the selection into the list's checked state. Selection changes come either
 * from the row action button, where ItemSelectListener calls addSelectItem, or from
 * selectOrDeselectAll, and both report counts to the OnArticleSelectedListener.
 */
package com.baidu.netdisk.ui.preview.unzip;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.utils.FormatUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UnzipFileListAdapter extends CursorAdapter {

    public static final String TAG = "UnzipFileListAdapter";

    public LayoutInflater mInflater;

    public PullWidgetListView mObjectListListView;

    // 所有文件选中列表
    public Map<String, SelectedItem> mSelectMap = new HashMap<String, SelectedItem>();

    // 选中文件项回调事件
    public OnArticleSelectedListener mSelectedListener;

    /**
     * Read once in the constructor from the PersonalConfig key setting_full_filename, default
     * true; newView applies it, so a changed setting only shows in a new adapter.
     */
    public boolean mShowFullFileName;

    /**
     * bindView makes the action button visible in non-multiple choice modes only when this equals
     * 1.
     */
    public int mType;
    /**
     * When true the action button is hidden and gets no click listener, so rows cannot toggle
     * selection through it.
     */
    public boolean mIsInSharedToMeDirectory;

    /**
     * Snapshot of one row's four columns built by createFormCursor; it keeps its values after the
     * cursor moves to another row.
     */
    public class SelectedItem {
        public int isdir;
        public long size;
        public String file_name;
        public String serverPath;

    }

    public UnzipFileListAdapter(BaseFragment fragment, PullWidgetListView objectListListView,
                                OnArticleSelectedListener selectedListener, int type, boolean isInSharedToMeDirectory) {
        // Starts with no cursor and auto-requery off, so the list stays empty until a cursor is
        // supplied through the CursorAdapter base class, for example changeCursor or swapCursor.
        super(fragment.getContext(), null, false);
        mInflater = (LayoutInflater) fragment.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mObjectListListView = objectListListView;
        mSelectedListener = selectedListener;
        mShowFullFileName = PersonalConfig.getInstance().getBoolean("setting_full_filename", true);
        mType = type;
        mIsInSharedToMeDirectory = isInSharedToMeDirectory;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ViewHolder cacheViewHolder = new ViewHolder();
        View view = mInflater.inflate(R.layout.fragment_unzip_filelist_item, parent, false);
        cacheViewHolder.actionButton = (ImageButton) view.findViewById(android.R.id.button1);
        cacheViewHolder.mName = (TextView) view.findViewById(R.id.item_name);
        cacheViewHolder.mIcon = (ImageView) view.findViewById(R.id.item_icon);
        cacheViewHolder.sizeText = (TextView)view.findViewById(R.id.item_size);
        // Full names wrap to at most three lines; otherwise the name is cut to one line.
        if (mShowFullFileName) {
            cacheViewHolder.mName.setMaxLines(3);
        } else {
            cacheViewHolder.mName.setSingleLine(true);
        }
        // bindView reads this holder back, so recycled rows skip the findViewById lookups.
        view.setTag(cacheViewHolder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();

        String serverPath = cursor.getString(cursor.getColumnIndex("server_path"));
        String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
        int isdir = cursor.getInt(cursor.getColumnIndex("isdir"));
        boolean isDirectory = CloudFileContract.isDirectory(isdir);
        long size = cursor.getLong(cursor.getColumnIndex("file_size"));

        // The size is formatted for directories as well, but their size text is then hidden.
        final String mSizeString = FormatUtil.formatSize(size);
        holder.mName.setText(fileName);
        holder.sizeText.setText(mSizeString);
        if(isDirectory) {
            holder.sizeText.setVisibility(View.GONE);
        } else {
            holder.sizeText.setVisibility(View.VISIBLE);
        }

        // 第 12 列为文件标志位
        int categroy = CloudFileContract.getCategoryFromFlags(cursor.getInt(12));

        final int iconId = CloudFileHelper.getIconResIdForPath(fileName, isDirectory, serverPath, categroy);
        holder.mIcon.setImageResource(iconId);

        // The choice mode is read on every bind, so after the list switches mode a data-set
        // refresh is enough to update button visibility and checked states.
        int mListViewMode = mObjectListListView.getChoiceMode();
        ((CheckableItemLayout) view).setChoiceMode(mListViewMode);

        // 根据导入来源，决定是否可以打开文件，是否显示Check状态
        if (mListViewMode == AbsListView.CHOICE_MODE_MULTIPLE) {
            holder.actionButton.setVisibility(View.GONE);
            // Checked positions count header views, so with 2 headers the row at cursor position 3
            // sets item 5.
            int headerSize = mObjectListListView.getHeaderViewsCount();
            mObjectListListView.setItemChecked(headerSize + cursor.getPosition(),
                    getSelectKeyList().contains(fileName));
        } else {
            // If mType is not 1 the visibility is left untouched and keeps whatever the layout or
            // an earlier bind of this recycled view set.
            if (mType == 1) {
                holder.actionButton.setVisibility(View.VISIBLE);
            }

            if (mIsInSharedToMeDirectory) {
                holder.actionButton.setVisibility(View.GONE);
            }
        }

        // The cursor position goes into the tag for ItemSelectListener, and the SelectedItem is
        // captured now because the cursor will sit on another row when the click happens.
        if (holder.actionButton != null && !mIsInSharedToMeDirectory) {
            holder.actionButton.setTag(cursor.getPosition());
            holder.actionButton.setOnClickListener(new ItemSelectListener(fileName, createFormCursor(cursor)));
        }

    }

    private void setCheckBoxChecked(CheckBox cb, String key) {
        Set<String> selectKeyList = getSelectKeyList();
        if (selectKeyList == null) {
            cb.setChecked(!cb.isChecked());
        } else {
            cb.setChecked(selectKeyList.contains(key));
        }
    }

    /**
     * Click handler for a row's action button; it holds the row's file name and its SelectedItem
     * snapshot.
     */
    class ItemSelectListener implements View.OnClickListener {

        public String name;
        public SelectedItem fileItem;

        public ItemSelectListener(String name, SelectedItem fileItem) {
            this.name = name;
            this.fileItem = fileItem;
        }

        @Override
        public void onClick(final View v) {
            // Toggling happens only when a selection listener was given; without one the click
            // changes nothing.
            if (mSelectedListener != null) {
                addSelectItem((Integer) v.getTag(), name, fileItem);
            }
        }
    }

    private class ViewHolder {
        public ImageButton actionButton;
        public TextView mName;
        public TextView sizeText;
        public ImageView mIcon;
    }


    /**
     * Clears the selection when every row is already selected or isSelect is true; otherwise walks
     * all rows and adds those whose file_name is missing. Example: 5 rows with 2 selected and
     * isSelect false adds the other 3, giving 5; a second call then clears all 5.
     */
    public void selectOrDeselectAll(boolean isSelect) {
        if (mSelectMap.size() == mCursor.getCount() || isSelect) {
            // 全选-->全不选
            mSelectMap.clear();
        } else {
            // 全不选-->全选
            Cursor cursor = getCursor();
            if (CursorUtils.hasData(cursor)) {
                cursor.moveToFirst();
                do {
                    String key = cursor.getString(cursor.getColumnIndex("file_name"));
                    int isdir = cursor.getInt(cursor.getColumnIndex("isdir"));
                    boolean isDirectory = CloudFileContract.isDirectory(isdir);
                    // 全选
                    if (getSelectKeyList() == null) {
                        mSelectMap.put(key, createFormCursor(cursor));
                    } else {
                        if (!getSelectKeyList().contains(key)) {
                            mSelectMap.put(key, createFormCursor(cursor));
                        }
                    }
                } while (cursor.moveToNext());

            }

        }
        if (mSelectedListener != null) {
            mSelectedListener.onSelectedOrDeselectAllChange(mSelectMap.size(), mCursor.getCount());
        }
        // Rebinds every visible row so the list's checked states follow the new selection.
        notifyDataSetChanged();
    }


    /**
     * Rows that share a file_name share one map key, so the map can stay smaller than the row
     * count and this then stays false.
     */
    public boolean isSelectAll() {
        return mSelectMap.size() == mCursor.getCount();
    }

    /**
     * Reads whichever row the cursor is on; callers position the cursor first.
     */
    public SelectedItem createFormCursor(Cursor cursor) {
        SelectedItem info = new SelectedItem();
        info.serverPath = cursor.getString(cursor.getColumnIndex("server_path"));
        info.file_name = cursor.getString(cursor.getColumnIndex("file_name"));
        info.isdir = cursor.getInt(cursor.getColumnIndex("isdir"));
        info.size = cursor.getLong(cursor.getColumnIndex("file_size"));
        return info;
    }


    /**
     * 获取所有选中文件名及其对应的元数据
     */
    public Map<String, SelectedItem> getSelectMap() {
        return mSelectMap;
    }

    /**
     * 获取已选择的文件信息
     */
    public SelectedItem getSelectFile(String key) {
        SelectedItem object = mSelectMap.get(key);
        return object;
    }

    /**
     * 获取所有已经选择的文件名
     */
    public Set<String> getSelectKeyList() {
        // Returns the map's live key view, so removing names through it changes the selection;
        // bindView and selectOrDeselectAll test membership here.
        return mSelectMap.keySet();
    }


    public Collection<SelectedItem> getSelectValuesList() {
        return mSelectMap.values();
    }


    /**
     * 获取已选择的文件个数
     */
    public int getSelectSize() {
        return mSelectMap.size();
    }

    /**
     * 清空已选择的文件列表
     */
    public void resetSelectMap() {
        // Clears without calling the listener or refreshing the list; callers do that themselves.
        mSelectMap.clear();
    }

    /**
     * 切换文件在选中文件列表中的选中状态
     */
    public void addSelectItem(int pos, String key, SelectedItem info) {
        // Toggles by file_name: a present name is removed and an absent one is added with info;
        // pos is only forwarded to the listener.
        if (mSelectMap.get(key) == null) {
            mSelectMap.put(key, info);
        } else {
            mSelectMap.remove(key);
        }
        if (mSelectedListener != null) {
            mSelectedListener.onSelectedItemChange(pos, mSelectMap.size());
        }
    }

    /**
     * 定义一文件项被选中或删除事件
     *
     */
    public interface OnArticleSelectedListener {

        /**
         * 文件项被选中或取消选中时触发该事件
         *
         * @param pos            文件项索引
         * @param selectListSize 当前已选择文件总个数
         */
        void onSelectedItemChange(int pos, int selectListSize);

        /**
         * 当全选或全不选时触发该事件
         */

        void onSelectedOrDeselectAllChange(int selectListSize, int checkAllSize);
    }
}
