/*
 * Binds one row of a file list and turns taps on it into selection events or into opening the
 * file. onCreateView finds the row's views once, and onBindView fills them from a CloudFileResult
 * plus two pieces of running data: the search keyword and the selection info. onBindView stores
 * the row's info, position and selection flags in fields, and the click handlers read them, so a
 * row must be bound before it is clicked. In select mode a tap posts event 1004 or 1005 to toggle
 * the row. Otherwise it logs statistics, posts event 1036 with the keyword, and opens the file
 * through a SearchFileCard chosen by file type.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.app.Activity;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.ui.widget.EllipsizeTextView;
import com.baidu.netdisk.uiframe.card.CardCreator;
import com.baidu.netdisk.uiframe.container.Containerable;
import com.baidu.netdisk.uiframe.containerimpl.PageState;
import com.baidu.netdisk.uiframe.containerimpl.SelectedDataInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CommonListAdapter;
import com.baidu.netdisk.uiframe.event.Message2;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.utils.TextHelper;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

public class CommonFileItemCreator extends CardCreator implements View.OnClickListener, View.OnLongClickListener {

    public CheckableItemLayout itemLayout;

    public EllipsizeTextView titleView;

    public TextView fileSizeView;

    public TextView serverMTimeView;

    public ImageView thumbnailView;

    public ImageButton selectView;

    public CloudFileResult mInfo;

    public int mPosition;

    /**
     * Both flags change only when SelectedDataInfo is present; when it is absent they keep
     * whatever the previous bind of this instance left.
     */
    public boolean mIsSelectMode = false;

    public boolean mIsItemSelected = false;

    /**
     * Minute precision, formatted in the device's default time zone.
     */
    public SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public int layout() {
        return R.layout.item_broad_filelist;
    }

    @Override
    public void onCreateView(View view) {
        itemLayout = (CheckableItemLayout) view.findViewById(R.id.checkable_layout);
        titleView = (EllipsizeTextView) view.findViewById(R.id.text1);
        fileSizeView = (TextView) view.findViewById(R.id.filesize);
        serverMTimeView = (TextView) view.findViewById(R.id.server_mtime);
        thumbnailView = (ImageView) view.findViewById(R.id.image1);
        selectView = (ImageButton) view.findViewById(android.R.id.button1);
    }

    @Override
    public void onBindView(Object data, int poisition) {
        mInfo = (CloudFileResult) data;
        mPosition = poisition;
        CloudFile cloudFile = mInfo.mCloudFile;
        int backgr = R.drawable.bg_dn_file_list_item;
        String size = "";
        String time = "";
        // A row whose status marks it as deleting shows the delete background and the "is
        // deleting" text in the time slot, and no size.
        if (CloudFileProviderHelper.isPropertyOne(cloudFile.mFileStatus)) {
            backgr = R.drawable.list_item_white_delete_background;
            time = serverMTimeView.getResources().getString(R.string.is_deleting);
        } else {
            // 显示文件大小
            size = getSizeString(cloudFile);
            // The server time is in seconds while Date takes milliseconds, so 1,000 s becomes
            // 1,000,000 ms; a zero or negative time shows an empty string.
            time = cloudFile.getServerMTime() > 0 ? mDateFormat.format(new Date(cloudFile.getServerMTime() * 1000)) : "";
        }
        itemLayout.setBackgroundDrawable(ThemeSkinLoader.getInstance().getDrawable(backgr));
        fileSizeView.setText(size);
        fileSizeView.setVisibility(View.VISIBLE);
        serverMTimeView.setText(time);
        // 设置高亮关键字
        String keyword = (String) getRunningData("SearchQueryText");
        // A missing keyword becomes "" so the highlight and the title builder never receive null.
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
        showIcon(cloudFile);
        titleView.setHighlightText(keyword);
        titleView.setText(getTileText(cloudFile, keyword));

        // Without this data the row keeps its earlier selection flags instead of resetting them.
        SelectedDataInfo selectedDataInfo = (SelectedDataInfo) getRunningData("SelectedDataInfo");
        if (selectedDataInfo != null) {
            // 设置选择状态
            mIsSelectMode = selectedDataInfo.getPageState() != PageState.NORMAL_STATE;
            Set<Integer> mSelectedIds = selectedDataInfo.getSelectedIds();
            // Selection is keyed by adapter position, so the row counts as selected when its
            // position is in the set.
            mIsItemSelected = mSelectedIds != null && mSelectedIds.contains(mPosition);
        }
        // In select mode the button becomes a checkable circle reflecting the selection; in normal
        // mode it shows the themed multiselect drawable.
        if (mIsSelectMode) {
            selectView.setImageResource(R.drawable.list_item_circle_btn_selector);
            selectView.setSelected(mIsItemSelected);
        } else {
            selectView.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_btn_multiselect));
        }
        // Listeners are re-attached on every bind, always to this same instance, which then reads
        // the fields set above.
        itemLayout.setOnClickListener(this);
        itemLayout.setOnLongClickListener(this);
        selectView.setOnClickListener(this);
        itemLayout.setOnLongClickListener(this);
    }

    /**
     * The display name comes from the path suffix after a colon. Collection files get the collect
     * icon appended after two spaces and skip keyword highlighting; any other name has the keyword
     * highlighted in blue, ignoring case.
     */
    private SpannableStringBuilder getTileText(CloudFile cloudFile, String keyword) {
        String suffix = CloudFileHelper.getSuffixAfterColon(cloudFile.getFilePath(), cloudFile.filename);
        String title = CloudFileHelper.getAppDisplayName(suffix, cloudFile.filename);
        if (cloudFile.isCollectionFile()) {
            return TextHelper.appendTextWithDrawableOffset(title, "  ", getContext().getResources().getDrawable(
                            R.drawable.file_icon_collect),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6dp));
        }
        return TextHelper.highlightKeywordsIgnoreCase(title, ContextCompat.getColor(getContext(), R.color.color_blue), true, keyword);
    }

    /**
     * The fallback icon depends on name, directory flag, path and category. A non-directory image
     * or video loads a list-size thumbnail keyed by path and MD5, showing the fallback until it
     * arrives; anything else shows just the fallback.
     */
    private void showIcon(CloudFile cloudFile) {
        String filePath = CloudFileHelper.getSuffixAfterColon(cloudFile.getFilePath(), cloudFile.filename);
        int defaultIcon = CloudFileHelper.getTsBgIconResId(cloudFile.filename, cloudFile.isDir(), filePath,
                CloudFileContract.getCategoryFromFlags(cloudFile.property));
        if (FileType.isImageOrVideo(cloudFile.filename) && !cloudFile.isDir()) {
            DownloadRequest request = new DownloadRequest(filePath, cloudFile.getServerMD5());
            ImageLoader.getInstance().displayThumbnail(request, defaultIcon, 0,
                    0, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE,
                    thumbnailView, null);
        } else {
            ImageLoader.getInstance().displayResource(defaultIcon, thumbnailView);
        }
    }

    /**
     * 获取文件尺寸字符串。
     */
    private String getSizeString(CloudFile cloudFile) {
        // Directories show no size.
        return cloudFile.isDir() ? "" : FormatUtil.formatSize(cloudFile.getSize());
    }

    @Override
    public void onClick(View view) {
        // The select button always toggles selection; a tap on the row toggles only in select mode
        // and otherwise opens the file.
        switch (view.getId()) {
            case R.id.checkable_layout:
                if (mIsSelectMode) {
                    // Posts the opposite of the current state: a selected row asks to be
                    // deselected (1005), an unselected one to be selected (1004).
                    postChooseItemEvent(!mIsItemSelected);
                } else {
                    KernelLog.d("uiframe", "文件预览");
                    String keyword = (String) getRunningData("SearchQueryText");
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_search_result_click", keyword);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("local_search_click_result");
                    postUpdataHistoryEvent(keyword);
                    viewItem(mInfo.mCloudFile);
                }
                break;
            case android.R.id.button1:
                postChooseItemEvent(!mIsItemSelected);
                break;
        }
    }

    private void postUpdataHistoryEvent(String keyword) {
        Message2 message = new Message2();
        // The keyword travels in obj; the container decides what event 1036 does with it.
        message.what = 1036;
        message.obj = keyword;
        postEventToContainer(message);
    }

    @Override
    public boolean onLongClick(View v) {
        // Always asks for selection (1004), even for a row that is already selected, so a long
        // press never deselects.
        postChooseItemEvent(true);
        // Returns true, so the long press is reported as consumed.
        return true;
    }

    /**
     * 发送选中事件。
     */
    private void postChooseItemEvent(boolean isChoose) {
        // A null select view means onCreateView has not run yet, and nothing is posted.
        if (selectView == null) {
            return;
        }
        Message2 message = new Message2();
        // arg1 carries the adapter position so the container knows which row changed.
        message.what = isChoose ? 1004 : 1005;
        message.arg1 = mPosition;
        postEventToContainer(message);
    }

    private void viewItem(CloudFile cloudFile) {

        Activity activity = getContainer().getActivity();
        IFileVIewOperator operator = new SearchFileCard();
        // The branch order decides ties: a directory always opens as a directory whatever its
        // name, and an archive is checked before image and media types.
        if (cloudFile.isDir()) {
            operator.openDirectory(activity, cloudFile);
        } else if (FileType.isZipOrRarFile(cloudFile.getFilePath())) {
            operator.openArchive(activity, cloudFile);
        } else if (FileType.isImage(cloudFile.getFileName())) {
            operator.openImage(activity, mPosition);
            UBCStatistics.onEventStatistics("2049", "index", "clk", "", "", "");
        } else if (cloudFile.getCategory() == 1 && !FileType.isForbidPreview(cloudFile.getFileName()) || FileType.isVideo(cloudFile.getFileName())) {
            operator.openMedia(activity, 0, cloudFile);
        } else if (FileType.isCanPlayMusic(cloudFile.getFilePath())) {
            operator.openMedia(activity, 1, cloudFile);
        } else {
            // The generic opener receives the list's cursor; it is null when there is no container
            // or no adapter.
            CommonListAdapter adapter;
            Containerable mContainer = getContainer();
            if (mContainer != null) {
                adapter = (CommonListAdapter) ((ListContainer) getContainer()).getRecyclerView().getAdapter();
            } else {
                adapter = null;
            }
            Cursor mCursor = null;
            if (adapter != null) {
                mCursor = (Cursor)adapter.getListData();
            }
            if (mCursor != null) {
                // Moves the shared cursor to this row, so the opener reads from this item's
                // position.
                mCursor.moveToPosition(mPosition);
            }
            operator.openFileWithCursor(activity, cloudFile, mCursor);
        }
    }
}
