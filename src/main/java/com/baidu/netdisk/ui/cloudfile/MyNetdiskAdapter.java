/*
 * Binds rows of a cloud file list from a database cursor into list item views, as a CursorAdapter
 * for a PullWidgetListView owned by a BaseNetdiskFragment. newView inflates one of two layouts,
 * chosen by the full-filename setting, and caches the row's child views in a ViewHolder tag.
 * bindView then fills that holder from fixed cursor column indexes through bindListView. Besides
 * name, size, time and thumbnail, binding drives optional decorations kept in adapter fields,
 * which depend on the order in which rows are bound: a one-time share guide popup, search-region
 * headers tracked through mCurrentSearchType, and file-category headers recorded in two position
 * maps. Callers configure these through setters before or between data loads.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.sns.util.Pair;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.ShareGuidePopMenu;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.utils.TextHelper;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ShareGuideTipsClickListener so the guide popup created in bindView can report taps
 * back to the adapter, which forwards them to the fragment.
 */
public class MyNetdiskAdapter extends CursorAdapter implements ShareGuidePopMenu.ShareGuideTipsClickListener {

    /**
     * View type ids returned by getItemViewType; they must stay between 0 and getViewTypeCount()
     * minus one, which is why the count is 2.
     */
    public static final int TYPE_BROAD_LISTVIEW = 0;
    public static final int TYPE_LISTVIEW = 1;

    public LayoutInflater mInflater;
    public PullWidgetListView mListView;
    public View.OnClickListener mActionListener;
    public BaseNetdiskFragment mCurrentFragment;
    public SearchFragment.ShowMoreClickListener mShowMoreListener;

    /**
     * When true, the next bind of row position 0 shows the share guide popup and then clears this
     * flag, so the popup appears once per setFromGudieView(true).
     */
    public boolean mNeedShowGuide = false;
    /**
     * Paths of folders to mark with the new-change icon; setChangedNotificationPaths may replace
     * the list with null, which bindListView checks for.
     */
    public List<String> mChangeNotificationPaths = new ArrayList<String>();
    /**
     * Show-priority value of the last row bound in search mode; -1 means none yet, so the next row
     * with a show_priority column gets a header.
     */
    public int mCurrentSearchType = -1;
    /**
     * mFirst turns search-region headers on; mSecond holds the file-match count at index 0 and the
     * content-match count at index 1, which are passed to the header setters.
     */
    public Pair<Boolean, Integer[]> mSearchDisplayOption;

    /**
     * Set through setNameInfoVisible and read by getSizeString.
     */
    public boolean mIsShowNameInfo;
    public boolean mShowCategoryBar = false;
    /**
     * 文件分类标签位;
     */
    public HashMap<String, Integer> mCategoryPositionMap = new HashMap<String, Integer>();
    /**
     * 存储文件分类名称位置，内容对应关系
     */
    public HashMap<Integer, String> mCategoryContentMap = new HashMap<Integer, String>();
    /**
     * Position of the first row bound while the category bar was on; -1 until then.
     * clearCategoryPositionMap does not reset it.
     */
    public int mFirstCategoryPosition = -1;

    /**
     * Formats timestamps for the time column; the lint suppression covers building the pattern
     * without an explicit Locale.
     */
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat sDateFormat
            = new SimpleDateFormat("yyyy-MM-dd  HH:mm");

    /**
     * Starts with no cursor and auto-requery off; the inflater comes from the fragment's activity,
     * so the fragment must already be attached.
     */
    public MyNetdiskAdapter(BaseNetdiskFragment fragment, PullWidgetListView listView) {
        super(fragment.getActivity(), null, false);
        mCurrentFragment = fragment;
        mIsShowNameInfo = false;
        mListView = listView;
        mInflater = (LayoutInflater)fragment.getActivity()
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置点击更多操作按钮时的动作监听器
     */
    public void setActionListener(View.OnClickListener actionListener) {
        mActionListener = actionListener;
    }

    public void setShowMoreListener(SearchFragment.ShowMoreClickListener showMoreListener) {
        mShowMoreListener = showMoreListener;
    }

    /**
     * Every position gets the same type, chosen by the setting_full_filename preference, which
     * counts as true when unset; true selects the broad layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (PersonalConfig.getInstance().getBoolean("setting_full_filename", true)) {
            return TYPE_BROAD_LISTVIEW;
        } else {
            return TYPE_LISTVIEW;
        }
    }

    @Override
    public void bindView(View view, Context context, final Cursor cursor) {
        try {
            bindListView(view, cursor);
        } catch (IllegalStateException e) {
            new CursorHolder(mCurrentFragment, view , cursor).throwWithDetails(e);
        }

        // 在第一项上显示分享引导弹框
        if (mNeedShowGuide && cursor.getPosition() == 0) {
            ShareGuidePopMenu tipsView = new ShareGuidePopMenu(context,
                    R.drawable.cloudp2p_share_select_file_guide);
            View anchorView = view.findViewById(android.R.id.button1);
            tipsView.setTipsClickListener(this);
            tipsView.showScreenRight(anchorView);
            mNeedShowGuide = false;
        }
    }

    /**
     * Fills a holder produced by inflateView from the cursor's current row. Column indexes are
     * fixed: 2 property, 3 category, 4 size, 6 server mtime, 9 parent path, 10 name, 11 server
     * path, 12 flags, 14 file category type, 16 collection flag, 17 access time. The cursor must
     * follow that layout. The category step moves the cursor but puts it back, so callers see the
     * same position.
     */
    public void bindListView(View view, Cursor cursor) {
        // The row copies the list's choice mode so its checkable state follows multi-select; in
        // multi-select the action button is hidden.
        int choiceMode = mListView.getChoiceMode();
        ((CheckableItemLayout) view).setChoiceMode(choiceMode);

        ViewHolder holder = (ViewHolder) view.getTag();
        // 如果列表为多选模式，隐藏操作按钮
        if (ListView.CHOICE_MODE_MULTIPLE == choiceMode) {
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // The row position stored on the action button lets bindOneFile compare this row with the
        // fragment's selected positions.
        holder.actionButton.setTag(cursor.getPosition());
        // 属性
        int property = cursor.getInt(2);
        // 文件类型
        int category = cursor.getInt(3);
        boolean isDirectory = CloudFileContract.isDirectory(category);
        String filesize = "";

        // Rows whose property passes isPropertyOne get the delete background, an empty size and
        // the is_deleting text in place of a time; other rows get the normal skin background.
        if (CloudFileProviderHelper.isPropertyOne(property)) {
            holder.itemLayout.setBackground(ThemeSkinLoader.getSkinResources().getDrawable(
                    R.drawable.list_item_white_delete_background));
            holder.fileSizeView.setText("");
            holder.serverMTimeView.setText(R.string.is_deleting);
        } else {
            setViewHolderBackground(holder);
            if (isDirectory) {
                filesize = getSizeString(cursor, holder);
            } else {
                // Set back to visible because a recycled view may have hidden it for a folder or a
                // WP document.
                holder.fileSizeView.setVisibility(View.VISIBLE);
                filesize = FormatUtil.formatSize(cursor.getLong(4));
            }
            // 设置小标题
            holder.fileSizeView.setText(filesize);
            // 按排序方式显示时间
            if (mCurrentFragment.getSortConfig().getSortType() == 4) {
                sortByATime(holder, cursor);
            } else {
                sortByMTime(holder, cursor);
            }
        }

        String fileName = cursor.getString(10);
        String parentPath = cursor.getString(9);
        String serverPath = cursor.getString(11);
        int fileCategoryType = cursor.getInt(14);

        // filePath is derived from the parent path and name, and is used for the display name, the
        // icon, the thumbnail request and the new-change lookup.
        String filePath = CloudFileHelper.getSuffixAfterColon(parentPath, fileName);

        String fileNameTxt = getName(filePath, fileName);

        // 标记是否为收藏文件
        boolean isCollect = false;
        int flag = cursor.getInt(12);
        // 设置文件类型图标
        int categories = CloudFileContract.getCategoryFromFlags(flag);

        // 判断是否是收藏，然后添加标记
        int isCollectionColIndex = cursor.getColumnIndex("file_is_collection");
        // Only cursors that carry a file_is_collection column can mark a row as collected; the
        // flag is then read from column 16, and 1 means collected.
        if (isCollectionColIndex >= 0) {
            isCollect = cursor.getInt(16) == 1;
        }

        // The type icon resource is loaded directly for folders and non-media files; images and
        // videos request a list-size thumbnail for filePath and serverPath, with the icon resource
        // passed alongside.
        int resId = CloudFileHelper.getTsBgIconResId(fileName, isDirectory, filePath, categories);
        // 获取图片缩略图
        if (!FileType.isImageOrVideo(fileName) || isDirectory) {
            ImageLoader.getInstance().loadImageResource(resId, holder.thumbnailView);
        } else {
            ImageLoader.getInstance().loadImage(
                    new DownloadRequest(filePath, serverPath),
                    resId, 0, 0, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE,
                    holder.thumbnailView, null);
        }

        // WP documents hide the size and drop their special suffix from the displayed name.
        if (WpFileUtils.isWpDocument(fileName)) {
            // 去掉文件大小
            holder.fileSizeView.setVisibility(View.GONE);
            fileNameTxt = WpFileUtils.removeSpecialSuffix(fileNameTxt);
        }

        // Collected files show the name followed by the collect icon; if the builder comes back
        // empty, the title keeps its previous text.
        if (isCollect) {
            SpannableStringBuilder spannableStringBuilder = getSpannableStringBuilder(fileNameTxt, holder.titleView);
            if (!TextUtils.isEmpty(spannableStringBuilder)) {
                setTileText(spannableStringBuilder, holder.titleView);
            }
        } else {
            setTileText(fileNameTxt, holder.titleView);
        }

        // 显示文件夹新增标示
        if (isDirectory && null != mChangeNotificationPaths &&
                mChangeNotificationPaths.contains(filePath)) {
            holder.newChangeView.setVisibility(View.VISIBLE);
        } else {
            holder.newChangeView.setVisibility(View.GONE);
        }

        // A search header shows only on a row whose show_priority differs from that of the
        // previously bound row, so the first file-match row and the first content-match row each
        // get one. Example: priorities bound in the order FILE, FILE, CONTENT show headers on rows
        // 0 and 2. Rows without the column leave the header views unchanged. When search display
        // is off, the tracker resets to -1.
        if (mSearchDisplayOption != null && mSearchDisplayOption.mFirst) {
            int showPriorityType = -1;
            int showPriorityIndex = cursor.getColumnIndex("show_priority");
            if (showPriorityIndex != -1) {
                showPriorityType = cursor.getInt(showPriorityIndex);
                if (mCurrentSearchType != showPriorityType) {
                    mCurrentSearchType = showPriorityType;
                    if (mCurrentSearchType ==
                            SearchFragment.SearchShowPriorityRegion.FILE_SELECT.getValue()) {
                        holder.fileSearchLayout.setVisibility(View.VISIBLE);
                        holder.contentSearchLayout.setVisibility(View.GONE);
                        // 文件匹配
                        setFileSearchHeader(mSearchDisplayOption.mSecond[0],
                                holder.fileSearchDesView, holder.fileShowMoreView);
                        // Clicking the header asks the show-more listener to expand the file-match
                        // region; the listener is read at click time, so it may be set later.
                        holder.fileSearchLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mShowMoreListener != null) {
                                    mShowMoreListener.onShowMoreClick(
                                            SearchFragment.SearchShowPriorityRegion.FILE_SELECT.getValue());
                                }
                            }
                        });
                    } else {
                        holder.contentSearchLayout.setVisibility(View.VISIBLE);
                        holder.fileSearchLayout.setVisibility(View.GONE);
                        // 内容匹配
                        setContentSearchHeader(mSearchDisplayOption.mSecond[1],
                                holder.contentSearchDesView, holder.contentShowMoreView);
                        holder.contentSearchLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mShowMoreListener != null) {
                                    mShowMoreListener.onShowMoreClick(
                                            SearchFragment.SearchShowPriorityRegion.CONTENT_SELECT.getValue());
                                }
                            }
                        });
                    }
                } else {
                    holder.fileSearchLayout.setVisibility(View.GONE);
                    holder.contentSearchLayout.setVisibility(View.GONE);
                }
            }
        } else {
            mCurrentSearchType = -1;
            holder.fileSearchLayout.setVisibility(View.GONE);
            holder.contentSearchLayout.setVisibility(View.GONE);
        }

        // A row's category is FOLDER for directories, and otherwise comes from column 14. The
        // first row of each category is recorded in mCategoryPositionMap, and its label in
        // mCategoryContentMap. Example: rows 0 to 2 are folders and row 3 is an image, which
        // records FOLDER at 0 and IMAGE at 3, so headers appear on rows 0 and 3 only.
        if (mShowCategoryBar) {
            FileType type = getFileCategory(fileCategoryType, isDirectory);
            int currentPosition = cursor.getPosition();
            int categoryPosition = -1;
            try {
                // A category not yet recorded makes get return null, so intValue throws and the
                // exception is caught, leaving categoryPosition at -1.
                categoryPosition = mCategoryPositionMap.get(type.toString()).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 已记录过该分类的位置时直接使用，否则与上一项比较判断是否为分类的第一项
            if (categoryPosition >= 0) {
                DebugLog.debug("TAG", "直接获取分类名");
            } else if (cursor.moveToPrevious()) {
                int previousFileType = cursor.getInt(3);
                int previousFileCategory = cursor.getInt(14);
                boolean previousIsDirectory = CloudFileContract.isDirectory(previousFileType);
                FileType previousType = getFileCategory(previousFileCategory, previousIsDirectory);
                if (!TextUtils.equals(type.toString(), previousType.toString())) {
                    mCategoryPositionMap.put(type.toString(), currentPosition);
                    mCategoryContentMap.put(currentPosition, getCategoryBarText(type));
                }
                cursor.moveToNext();

            } else {
                // Position 0 has no previous row, so it always starts its category.
                mCategoryPositionMap.put(type.toString(), currentPosition);
                mCategoryContentMap.put(currentPosition, getCategoryBarText(type));
            }
            if (mFirstCategoryPosition == -1) {
                mFirstCategoryPosition = currentPosition;
            }

            // Read again after a possible record so a row that was just recorded shows its header
            // in this same bind.
            if (categoryPosition == -1) {
                try {
                    categoryPosition = mCategoryPositionMap.get(type.toString()).intValue();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (currentPosition == categoryPosition) {
                String text = getCategoryBarText(type);
                holder.todayLayout.setVisibility(View.VISIBLE);
                holder.todayView.setText(text);
            } else {
                holder.todayLayout.setVisibility(View.GONE);
            }
        } else {
            holder.todayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 清空文件分类位索引
     */
    public void clearCategoryPositionMap() {
        mCategoryPositionMap.clear();
        mCategoryContentMap.clear();
    }

    /**
     * 按访问时间排序，如果服务器访问时间为0，则使用服务器修改时间代替
     */
    private void sortByATime(ViewHolder holder, Cursor cursor) {
        if (holder == null) {
            return;
        }

        if (cursor == null) {
            return;
        }

        long atime = cursor.getLong(17);
        if (atime > 0) {
            holder.serverMTimeView.setText(sDateFormat.format(new Date(atime * 1000)));
        } else {
            // 访问时间为0，使用修改时间代替
            sortByMTime(holder, cursor);
        }
    }

    /**
     * 按服务器修改时间排序
     */
    private void sortByMTime(ViewHolder holder, Cursor cursor) {
        if (holder == null) {
            return;
        }

        if (cursor == null) {
            return;
        }

        long mtime = cursor.getLong(6);
        if (mtime > 0) {
            holder.serverMTimeView.setText(
                    sDateFormat.format(new Date(mtime * 1000)));
        } else {
            holder.serverMTimeView.setText(null);
        }
    }

    /**
     * Limits multi-select to maxSelect rows. Once the fragment's selected positions reach the
     * limit, unselected rows become non-checkable, disabled and 40% opaque, while selected rows
     * stay enabled. Example: maxSelect 3 with rows 1, 4 and 7 selected disables row 2 but keeps
     * row 4 active. Below the limit every row is enabled, and is checkable only if selected.
     * isRecycle makes the action button invisible while it still takes up space.
     */
    public void bindOneFile(ViewHolder holder, boolean isRecycle, int maxSelect) {
        List<Integer> pos = mCurrentFragment.getSelectedItemsPosition();
        Integer tag = (Integer)holder.actionButton.getTag();
        int size = pos.size();
        if (size >= maxSelect) {

            if (!pos.contains(tag)) {
                holder.itemLayout.setChoiceMode(ListView.CHOICE_MODE_NONE);
                holder.itemLayout.setAlpha(0.4f);
                holder.itemLayout.setEnabled(false);
            } else {
                holder.itemLayout.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                holder.itemLayout.setEnabled(true);
                holder.itemLayout.setAlpha(1.0f);
            }
        } else {
            holder.itemLayout.setChoiceMode(pos.contains(tag) ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
            holder.itemLayout.setEnabled(true);
            holder.itemLayout.setAlpha(1.0f);
        }
        if (isRecycle) {
            holder.actionButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the collected-file title by handing TextHelper the name, a two-space suffix, the
     * collect icon and a 6dp padding read from resources.
     */
    public SpannableStringBuilder getSpannableStringBuilder(String fileNameTxt, TextView titleView) {
        SpannableStringBuilder spannableStringBuilder = null;
        Resources resources = mContext.getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.dimen_6dp);
        String suffix = "  ";
        Drawable drawable = resources.getDrawable(R.drawable.file_icon_collect);
        spannableStringBuilder = TextHelper.appendTextWithDrawableOffset(fileNameTxt,
                suffix, drawable, padding);

        return spannableStringBuilder;

    }


    /**
     * 文件夹不显示大小，隐藏大小控件并返回空串
     */
    @Nullable
    private String getSizeString(@NonNull Cursor cursor, @NonNull ViewHolder holder) {
        if (mIsShowNameInfo) {
            holder.fileSizeView.setVisibility(View.GONE);
            return "";
        }

        holder.fileSizeView.setVisibility(View.GONE);
        return "";
    }

    /**
     * The two overloads let callers pass either a styled builder or plain text.
     */
    public void setTileText(SpannableStringBuilder spannableStringBuilder, TextView titleView) {
        titleView.setText(spannableStringBuilder);

    }

    public void setTileText(String text, TextView titleView) {
        titleView.setText(text);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View ret = null;
        int type = getItemViewType(cursor.getPosition());
        switch (type) {
        case TYPE_BROAD_LISTVIEW:
            ret = inflateView(parent, true);
            break;
        case TYPE_LISTVIEW:
            ret = inflateView(parent, false);
            break;
        default:
            throw new IllegalArgumentException("不支持的视图类型");
        }
        return ret;
    }

    /**
     * Looks up each child view once and stores them in a ViewHolder tag that bindListView reads
     * back.
     */
    public View inflateView(ViewGroup parent, boolean isBroad) {
        View view = initItemView(parent, isBroad);
        ViewHolder holder = new ViewHolder();

        holder.itemLayout = (CheckableItemLayout) view
                .findViewById(R.id.checkable_layout);
        holder.titleView = (TextView) view.findViewById(R.id.text1);
        holder.fileSizeView = (TextView) view.findViewById(R.id.filesize);
        holder.serverMTimeView = (TextView) view.findViewById(R.id.server_mtime);
        holder.thumbnailView = (ImageView) view.findViewById(R.id.image1);
        holder.actionButton = (ImageButton) view.findViewById(android.R.id.button1);
        // The listener is attached only at inflation, so setActionListener must be called before
        // rows are created; later changes reach only newly inflated rows.
        holder.actionButton.setOnClickListener(mActionListener);
        holder.newChangeView = (ImageView) view.findViewById(R.id.new_change);
        holder.myShareView = (TextView) view.findViewById(R.id.my_share);
        // 搜索结果页面展示
        // 文件名和内容搜索
        // 提示栏
        holder.fileSearchLayout = (RelativeLayout) view.findViewById(R.id.file_search_layout);
        holder.fileSearchDesView = (TextView) view.findViewById(R.id.file_search_des);
        // 显示更多按钮
        holder.fileShowMoreView = (TextView) view.findViewById(R.id.file_show_more);
        holder.contentSearchLayout = (RelativeLayout) view.findViewById(R.id.content_search_layout);
        holder.contentSearchDesView = (TextView) view.findViewById(R.id.content_search_des);
        holder.contentShowMoreView = (TextView) view.findViewById(R.id.content_show_more);

        holder.todayView = (TextView) view.findViewById(R.id.today);
        holder.todayLayout = view.findViewById(R.id.today_layout);

        view.setTag(holder);

        return view;
    }

    /**
     * The broad flag picks item_broad_filelist over item_filelist; inflating with attachToRoot
     * false leaves attaching to the ListView.
     */
    public View initItemView(ViewGroup parent, boolean isBroad) {
        View view = null;
        if (isBroad) {
            view = mInflater.inflate(R.layout.item_broad_filelist, parent, false);
        } else {
            view = mInflater.inflate(R.layout.item_filelist, parent, false);
        }
        return view;
    }

    /**
     * Filled once by inflateView and reused each time ListView recycles the row, so binding skips
     * repeated view lookups.
     */
    public static class ViewHolder {
        public CheckableItemLayout itemLayout;
        public TextView titleView;
        public TextView fileSizeView;
        public TextView serverMTimeView;
        public ImageView thumbnailView;
        public ImageButton actionButton;
        public ImageView newChangeView;
        public TextView myShareView;
        public RelativeLayout fileSearchLayout;
        public TextView fileSearchDesView;
        public TextView fileShowMoreView;
        public RelativeLayout contentSearchLayout;
        public TextView contentSearchDesView;
        public TextView contentShowMoreView;
        public TextView extraTextView;
        public TextView todayView;
        public View todayLayout;
    }

    /**
     * 设置自定义搜索相关条显示内容，在匹配类型改变的时候触发
     */

    public void setFileSearchHeader(int count, TextView fileSearchDesView, TextView fileShowMoreView) {
    }

    /**
     * Empty here; being public and non-final, this method and setFileSearchHeader can be
     * overridden to fill in the header text from the match count.
     */
    public void setContentSearchHeader(int count, TextView contentSearchDesView, TextView contentShowMoreView) {
    }

    /**
     * Tapping the guide popup opens the fragment's edit mode at the given position.
     */
    @Override
    public void onClickTipsRelativeView(int position) {
        mCurrentFragment.showEditModeView(position);
    }

    public void setChangedNotificationPaths(@Nullable List<String> paths) {
        mChangeNotificationPaths = paths;
    }

    /**
     * Runs the path through getSuffixAfterColon once more with the name, then asks CloudFileHelper
     * for the name to display.
     */
    public String getName(String filePath, String fileName) {
        filePath = CloudFileHelper.getSuffixAfterColon(filePath, fileName);
        return CloudFileHelper.getAppDisplayName(filePath, fileName);
    }

    /**
     * CursorAdapter returns its shared cursor moved to the position; the cast assumes that cursor
     * is a CreatorCursorWrapper<CloudFile>, and any other cursor type makes these calls throw
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public CreatorCursorWrapper<CloudFile> getItem(final int position) {
        return (CreatorCursorWrapper<CloudFile>) super.getItem(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public CreatorCursorWrapper<CloudFile> getCursor() {
        return (CreatorCursorWrapper<CloudFile>) super.getCursor();
    }

    /**
     * Arms the one-time share guide for the next bind of row 0.
     */
    public void setFromGudieView(boolean needShowGuide) {
        mNeedShowGuide = needShowGuide;
    }

    public void setViewHolderBackground(ViewHolder holder) {
        holder.itemLayout.setBackground(ThemeSkinLoader.getSkinResources().getDrawable(
                R.drawable.bg_dn_file_list_item));
    }

    /**
     * Makes the next bound search row show a header again.
     */
    public void resetCurrentSearchType() {
        mCurrentSearchType = -1;
    }

    public void setSearchDisplayOption(Pair<Boolean, Integer[]> displayOption) {
        mSearchDisplayOption = displayOption;
    }

    public void setNameInfoVisible(boolean show) {
        mIsShowNameInfo = show;
    }

    /**
     * 设置列表中，是否显示文件分类
     */
    public void setShowFileCategoryBar(boolean isShowFileCategoryBar) {
        mShowCategoryBar = isShowFileCategoryBar;
    }

    /**
     * 获取分类名称内容
     */
    public HashMap<Integer, String> getCategoryMap() {
        return mCategoryContentMap;
    }

    /**
     * 返回第一个的分类的位置
     */
    public int getFirstCategoryPosition() {
        return mFirstCategoryPosition;
    }

    /**
     * Maps the file category column to FileType: 1 video, 2 music, 3 image, 4 docs, 5 apk, and
     * anything else UNKONW. Directories are always FOLDER whatever the code.
     */
    public FileType getFileCategory(int categoryType, boolean isDirectory) {
        if (isDirectory) {
            return FileType.FOLDER;
        }

        if (categoryType == 3) {
            return FileType.IMAGE;
        } else if (categoryType == 2) {
            return FileType.MUSIC;

        } else if (categoryType == 1) {
            return FileType.VIDEO;

        } else if (categoryType == 4) {
            return FileType.DOCS;

        } else if (categoryType == 5) {
            return FileType.APK;

        } else {
            return FileType.UNKONW;
        }
    }


    /**
     * Returns the header label for each FileType; any other type gives an empty string.
     */
    public String getCategoryBarText(FileType type) {
        String name = "";
        if (type == FileType.FOLDER) {
            name = "文件夹";
        } else if (type == FileType.IMAGE) {
            name = "图片";
        } else if (type == FileType.MUSIC) {
            name = "音频";

        } else if (type == FileType.VIDEO) {
            name = "视频";

        } else if (type == FileType.DOCS) {
            name = "文档";

        } else if (type == FileType.APK) {
            name = "应用";

        } else if (type == FileType.UNKONW) {
            name = "其他";
        }
        return name;
    }

    /**
     * Must match the two view type constants so that ListView keeps a separate recycle pool for
     * each layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Ids are not stable, so the list cannot rely on item ids across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }
}
