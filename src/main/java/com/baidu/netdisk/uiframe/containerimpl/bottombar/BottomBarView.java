/*
 * Builds the bottom option bar of a file list page and acts as the view side of an
 * ICloudFileOperationHelper. onInitData turns the outside option items into equal-width buttons,
 * and onCommonEvent shows, hides, enables and disables those buttons as page messages arrive. A
 * click on a bar button or a more-dialog entry reaches onItemClick, which calls the matching
 * helper operation. The helper's callbacks post edit-cancel and refresh messages back to the page.
 * getSelectedFiles reads the current selection from the list container found by listViewId and
 * records whether every row is selected.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.FileObjectFactory;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.dialog.EditMoreDialog;
import com.baidu.netdisk.ui.widget.dialog.MoreDialogBuilder;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileColumnIndex;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileParser;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.containerimpl.SelectedDataInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CommonListAdapter;
import com.baidu.netdisk.uiframe.containerimpl.titlebar.OptionItem;
import com.baidu.netdisk.uiframe.event.Message2;
import com.baidu.netdisk.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 底部栏 view，处理选项点击事件并实现 IOptionBarView 接口
 *
 */
public class BottomBarView extends BaseContainer implements IOptionBarView {

    public static final float TEXT_SIZE = 12f;
    public static final String TAG = "uiframe";

    public ViewGroup mRootView;
    /**
     * Created lazily by showProcessingDialog and set back to null by dismissProcessingDialog, so
     * the next show builds a new dialog and new listeners.
     */
    public Dialog processingDialog;
    public TextView dialogTipsView;

    /**
     * Created in onInitData, so onActivityResult, onItemClick and the listener classes need
     * onInitData to have run first.
     */
    public ICloudFileOperationHelper mOperationHelper;

    public CommonBottomBarInfo bottomBarInfo;
    public BottomBarOption outsideOption;
    public BottomBarOption moreOption;
    public LinearLayout bottomBarLayout;

    public int listViewId;
    /**
     * Stays -1 until onInitData copies the category from the bar info.
     */
    public int mCategory = -1;

    public EditMoreDialog mMoreDialog;

    /**
     * Keyed by cursor position; a later getCheckedCloudFiles call overwrites the entry for a
     * position that is selected again.
     */
    public Map<Integer, CloudFile> selectedFileCache = new HashMap<Integer, CloudFile>();
    /**
     * Written only by getSelectedFiles, so isSelectAllFiles reports the result of the most recent
     * selection read.
     */
    public boolean selectAllFlag;

    /**
     * Maps an option typeId to its button's child index in bottomBarLayout, so a typeId can reach
     * its button without a view id lookup.
     */
    public HashMap<Integer, Integer> typeIdPositions = new HashMap<Integer, Integer>();

    /**
     * Lets the package's click listener classes reach the operation helper from a BottomBarView
     * reference.
     */
    public static ICloudFileOperationHelper getOperationHelper(BottomBarView bottomBarView) {
        return bottomBarView.mOperationHelper;
    }

    @Override
    public View onCreateView() {
        return initView();
    }

    private View initView() {
        mRootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.common_bottom_option_bar_layout,
                null);
        bottomBarLayout = (LinearLayout) mRootView.findViewById(R.id.common_bottom_bar);
        // The bar stays hidden until onCommonEvent receives message 1000.
        bottomBarLayout.setVisibility(View.GONE);
        // Full width and wrap height, aligned to the parent's bottom when the bar sits inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRootView.setLayoutParams(params);
        return mRootView;
    }

    @Override
    public void onInitData() {
        bottomBarInfo = (CommonBottomBarInfo) mInfo.getData();
        mCategory = bottomBarInfo.mCategory;
        listViewId = bottomBarInfo.mListViewID;
        // The helper is built with this view and the current context.
        mOperationHelper = FileObjectFactory.createCloudFileOperationHelper(this, getContext());
        outsideOption = bottomBarInfo.mOutsideOption;
        moreOption = bottomBarInfo.mMoreOption;
        List<OptionItem> optionItems = null;
        if (outsideOption != null) {
            optionItems = outsideOption.mOptionItems;
        }

        // With no outside items no button is built, and updateCleanRecentType is skipped too, so
        // the clean type of moreOption is not set here.
        if (optionItems == null || optionItems.size() == 0) {
            return;
        }

        int index = 0;
        for (OptionItem item : optionItems) {
            Button button = createOptionButton();
            Drawable drawable = getContext().getResources().getDrawable(item.resourceId);
            // setCompoundDrawables draws with the drawable's own bounds, so without these bounds
            // the icon would have a zero size and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            button.setCompoundDrawables(null, drawable, null, null);
            button.setText(item.text);
            button.setId(item.typeId);
            // Each button gets its own listener bound to its item, so a click passes that item's
            // typeId to onItemClick.
            button.setOnClickListener(new OptionClickListener(this, item));

            bottomBarLayout.addView(button);
            // index counts the buttons in the order they are added, which matches their child
            // index only if the layout had no children before this loop.
            typeIdPositions.put(item.typeId, index++);
        }

        updateCleanRecentType();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mOperationHelper.onActivityResult(requestCode, resultCode, data);
    }

    private void updateCleanRecentType() {
        // listViewId 1000 gives both option groups clean type 0 and 1002 gives type 1; any other
        // id leaves them unchanged, and onItemClick later reads the value for typeId 9.
        switch (listViewId) {
            case 1000:
                if (outsideOption != null) {
                    outsideOption.setCleanRecentType(0);
                }

                if (moreOption != null) {
                    moreOption.setCleanRecentType(0);
                }
                break;
            case 1002:
                if (outsideOption != null) {
                    outsideOption.setCleanRecentType(1);
                }

                if (moreOption != null) {
                    moreOption.setCleanRecentType(1);
                }
                break;
        }
    }

    private Button createOptionButton() {
        Button button = new Button(getContext());
        // Zero width with weight 1 makes all buttons share the row equally, for example four
        // buttons take a quarter each.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.weight = 1;
        button.setLayoutParams(param);
        button.setBackground(null);
        button.setPadding(0, DisplayUtils.dip2px(getContext(), 4), 0, 0);
        button.setTextSize(TEXT_SIZE);
        // A color state list lets the text color follow the button state, such as the disabled
        // state set by setAllOptionsEnabled.
        button.setTextColor(ContextCompat.getColorStateList(getContext(), R.drawable.bottom_tools_text_color));
        return button;
    }

    @Override
    public boolean onCommonEvent(Message2 msg2) {
        DebugLog.d(TAG, "bottom bar接收到消息");
        switch (msg2.what) {
            case 1000:
                DebugLog.d(TAG, "bottom bar接收到消息，进入编辑态");

                // Only a hidden bar is animated in, so a repeated 1000 message does not restart
                // the animation or disable the options again.
                if (bottomBarLayout.getVisibility() != View.VISIBLE) {
                    Animation showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_bar_show);
                    bottomBarLayout.setVisibility(View.VISIBLE);
                    bottomBarLayout.startAnimation(showAnimation);
                    // All buttons start disabled when the bar appears, until a 1008 message
                    // reports a count.
                    setAllOptionsEnabled(false);
                }
                break;
            case 1001:
                DebugLog.d(TAG, "bottom bar接收到消息，退出编辑态");

                // Hides without an animation and leaves the buttons' enabled state as it was.
                bottomBarLayout.setVisibility(View.GONE);
                break;
            case 1008:
                DebugLog.d(TAG, "bottom bar 接收到进入数量变更消息，arg2：" + msg2.arg2 + ", arg1: " + msg2.arg1);
                // Nothing is enabled unless both arguments are positive. When arg1 is 0, all
                // options are disabled.
                if (msg2.arg2 > 0) {
                    setAllOptionsEnabled(msg2.arg1 > 0);
                }

                // For example arg2 = 5 and arg1 = 2 first enables every button, then disables
                // typeIds 3, 7, 10 and 13; with arg1 = 1 those four stay enabled; with arg2 = 0 no
                // button changes.
                if (msg2.arg2 > 0 && msg2.arg1 > 1) {
                    // 多选时禁用仅支持单个文件的选项
                    setOptionsEnabled(getMultiSelectDisabledTypeIds(), false);
                } else if (msg2.arg2 > 0 && msg2.arg1 == 1) {
                    // 若进入后选中总数等于1，则将禁用项全部启用
                    setOptionsEnabled(getMultiSelectDisabledTypeIds(), true);
                }
                break;
            default:
                break;
        }
        // Every message, handled or not, returns false.
        return false;
    }

    /**
     * 批量操作，根据选择文件的个数，对当前可用的选项按钮进行屏蔽
     */
    private List<Integer> getMultiSelectDisabledTypeIds() {
        // These are the typeIds that onItemClick routes to dealRename, dealDetail, openDir and
        // showFileDir; a new list is built on each call.
        List<Integer> ids = new ArrayList<>();
        ids.add(3);
        ids.add(7);
        ids.add(10);
        ids.add(13);

        return ids;
    }

    private void setOptionsEnabled(List<Integer> typeIds, boolean enable) {
        if (typeIds == null || typeIds.size() == 0) {
            return;
        }

        for (int typeId : typeIds) {
            // A typeId that has no button on the bar is skipped.
            if (typeIdPositions.get(typeId) == null) {
                continue;
            }

            View child = bottomBarLayout.getChildAt(typeIdPositions.get(typeId));
            // getChildAt returns null for an index outside the child range, so a stale position is
            // skipped instead of failing.
            if (child == null) {
                continue;
            }

            child.setEnabled(enable);
        }
    }

    private void setAllOptionsEnabled(boolean enable) {
        // Walks every child of the bar, not only the buttons recorded in typeIdPositions.
        for (int i = 0; i < bottomBarLayout.getChildCount(); i++) {
            View child = bottomBarLayout.getChildAt(i);
            child.setEnabled(enable);
        }
    }

    // 通过SelectedDataInfo.getSelectedIds()
    @Override
    public List<CloudFile> getSelectedFiles() {
        List<CloudFile> cloudFiles;

        // Each of the three early null returns also clears selectAllFlag, so a failed read never
        // leaves an earlier select-all result behind.
        if (getFragment().getActivity().isFinishing()) {
            selectAllFlag = false;
            return null;
        }
        ListContainer listContainer = (ListContainer) getHost().findContainerById(listViewId);
        // 未找到list container返回null
        if (listContainer == null) {
            selectAllFlag = false;
            return null;
        }

        SelectedDataInfo selectedData = (SelectedDataInfo) listContainer.getRunningData("SelectedDataInfo");

        // 未保存selected data info返回null
        if (selectedData == null) {
            selectAllFlag = false;
            return null;
        }

        Set<Integer> selectedIds = selectedData.getSelectedIds();
        // The flag is true when the number of selected ids equals the adapter's item count, for
        // example 8 selected of 8 rows.
        if (selectedIds.size() == listContainer.getRecyclerView().getAdapter().getItemCount()) {
            selectAllFlag = true;
        } else {
            selectAllFlag = false;
        }

        cloudFiles = getCheckedCloudFiles(listContainer, selectedIds);
        return cloudFiles;
    }

    public List<CloudFile> getCheckedCloudFiles(ListContainer listContainer, Set<Integer> selectedIds) {
        // A null cursor yields an empty list, not null, so callers of this method can tell it
        // apart from the null returns of getSelectedFiles.
        List<CloudFile> cloudFiles = new ArrayList<CloudFile>();
        CommonListAdapter adapter = (CommonListAdapter) listContainer.getRecyclerView().getAdapter();
        Cursor cursor = (Cursor) adapter.getListData();
        if (cursor == null) {
            return cloudFiles;
        }

        // 根据column index创建取cloudfile使用的parser
        final CloudFileParser parser = new CloudFileParser(CloudFileColumnIndex.fromCursor(cursor));
        for (Integer position : selectedIds) {
            // This moves the cursor taken from the adapter; a position the cursor cannot reach is
            // skipped, so the result can be shorter than selectedIds, and its order is the set's
            // iteration order.
            if (cursor.moveToPosition(position)) {
                CloudFile file = parser.createFromCursor(cursor);
                cloudFiles.add(file);
                selectedFileCache.put(position, file);
            }
        }
        return cloudFiles;
    }

    public boolean isAllAudioFiles(List<CloudFile> cloudFiles) {
        for (CloudFile cloudFile : cloudFiles) {
            // Null entries are skipped and an empty list returns true; for example categories [2,
            // 2] give true and [2, 3] give false.
            if (cloudFile != null && cloudFile.category != 2) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ArrayList<String> getAudioItemListId(List<CloudFile> cloudFiles) {
        ArrayList<String> fileIds = new ArrayList<String>();
        if (cloudFiles == null) {
            return fileIds;
        }

        for (CloudFile cloudFile : cloudFiles) {
            // A file is kept only if its path passes FileType.isCanPlayMusic and its id is
            // positive; the id is added as a decimal string.
            if (cloudFile != null && FileType.isCanPlayMusic(cloudFile.getFilePath())
                    && cloudFile.getFileId() > 0) {
                fileIds.add(String.valueOf(cloudFile.getFileId()));
            }
        }
        return fileIds;
    }

    @Override
    public void cancelEditMode() {
        postEventToPage(createCancelEditEvent());
    }

    /**
     * Uses code 1001, the same code that onCommonEvent treats as leaving edit mode and hiding the
     * bar.
     */
    public Message2 createCancelEditEvent() {
        Message2 msg = new Message2();
        msg.what = 1001;
        return msg;
    }

    @Override
    public EmptyView getEmptyView() {
        return null;
    }

    @Override
    public Activity getViewActivity() {
        return getActivity();
    }

    @Override
    public CloudFile getCurrentPath() {
        // A new root path object is returned on each call, whatever list is shown.
        return new CloudFile("/");
    }

    @Override
    public int getCurrentCategory() {
        return mCategory;
    }

    @Override
    public void onDeleteSuccess(int deleteCount) {
        // Edit mode is cancelled first and then a 1020 refresh message is posted; the move and the
        // category rename callbacks do the same.
        cancelEditMode();
        postEventToPage(createRefreshEvent());
    }

    @Override
    public void onDeleteFailed(int errorCode) {

    }

    public Message2 createRefreshEvent() {
        DebugLog.d(TAG, "发送重新搜索消息");
        Message2 message2 = new Message2();
        message2.what = 1020;
        return message2;
    }

    @Override
    public void onRenameSuccess(int category) {
        cancelEditMode();
        postEventToPage(createRefreshEvent());
    }

    @Override
    public void onRenameSuccess(String oldfile, String newfile, String newPath) {
        // This rename callback leaves edit mode but posts no refresh message.
        cancelEditMode();
    }

    @Override
    public void handleCannotMoveFiles(HashSet<CloudFile> forbiddenCloudFiles) {
        cancelEditMode();
    }

    @Override
    public void onMoveFinished(int successCount, int failCount) {
        cancelEditMode();
        postEventToPage(createRefreshEvent());
    }

    @Override
    public void onCollectionSuccess(int successCount) {
        // The collection callbacks post a refresh but do not leave edit mode.
        postEventToPage(createRefreshEvent());
    }

    @Override
    public void cancelCollectionSuccess(int cancelCount) {
        postEventToPage(createRefreshEvent());
    }

    private void showMoreOptionDialog() {

        List<OptionItem> optionItems = null;
        if (moreOption != null) {
            optionItems = moreOption.mOptionItems;
        }

        // With no more items the user sees a toast and no selection is read.
        if (optionItems == null || optionItems.size() == 0) {
            ToastHelper.showAppTextToast("暂无更多操作");
            return;
        }

        // A null result means the selection could not be read, so no dialog is shown; an empty
        // list still builds a dialog with no header.
        List<CloudFile> cloudFiles = getSelectedFiles();
        if (cloudFiles == null) {
            return;
        }

        MoreDialogBuilder builder = new MoreDialogBuilder(getActivity());
        builder.setShowCloseButton(false);

        CloudFile file = null;
        if (!CollectionUtils2.isEmpty(cloudFiles)) {
            file = cloudFiles.get(0);
        }
        if (file != null) {
            // One selected file gets a header with open-directory and detail actions; several
            // files get a header that shows the first file's name with the count.
            if (cloudFiles.size() == 1) {
                // 仅一个文件时，显示打开所在目录按钮
                View.OnClickListener openDirListener = new OpenDirClickListener(this);
                View.OnClickListener detailListener = new DetailClickListener(this);
                builder.setHeader(null, file.filename, file.path, openDirListener, null, detailListener, file);
            } else {
                builder.setHeaderWithCount(null, file.filename, cloudFiles.size(), file);
            }
        }

        for (OptionItem item : optionItems) {

            // 批量操作，添加一些选项类型限制
            if (cloudFiles.size() > 1 && getMultiSelectDisabledTypeIds().contains(item.typeId)) {
                continue;
            }

            // 文件或目录中含有非音频文件时，隐藏：加入播单 选项
            if (!isAllAudioFiles(cloudFiles) && item.typeId == 14) {
                continue;
            }

            builder.addIconButton(item.text, item.resourceId, new MoreOptionClickListener(this, item));
        }

        builder.setClickListener(new EmptyClickListener(this));

        // The built dialog is kept in mMoreDialog.
        mMoreDialog = builder.buildDialog();
        mMoreDialog.show();
    }


    @Override
    public void showProcessingDialog(int stringId) {
        // Showing a Dialog on a finishing activity can fail with a window token error, so the call
        // is dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog and its three Lottie listeners are built only when none exists, and each is
        // bound to the loading view inside that dialog.
        if (processingDialog == null) {
            processingDialog = new Dialog(getActivity(), R.style.BaiduNetDiskDialogTheme);
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recent_file_del, null);
            processingDialog.setContentView(dialogView);
            dialogTipsView = (TextView) dialogView.findViewById(R.id.dialog_tips);
            dialogTipsView.setText(stringId);
            LottieAnimationView loadingView = (LottieAnimationView) processingDialog.findViewById(R.id.loading_lottie);
            processingDialog.setOnShowListener(new ProcessingShowListener(this, loadingView));
            processingDialog.setOnDismissListener(new ProcessingDismissListener(this, loadingView));
            processingDialog.setOnCancelListener(new ProcessingCancelListener(this, loadingView));
        }
        // Sets the text again so that a dialog reused from an earlier call shows the new string.
        if (dialogTipsView != null) {
            dialogTipsView.setText(stringId);
        }
        processingDialog.show();

    }

    @Override
    public void dismissProcessingDialog() {
        // A dialog that is not showing is kept, so a later showProcessingDialog reuses it instead
        // of building a new one.
        if (processingDialog != null && processingDialog.isShowing()) {
            processingDialog.dismiss();
            processingDialog = null;
        }
    }

    @Override
    public boolean isSelectAllFiles() {
        return selectAllFlag;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    public void onItemClick(final int typeId) {
        // Each typeId calls one operation on the helper; typeIds 4 and 14 also log a statistics
        // event after the call, and an unknown typeId does nothing.
        switch (typeId) {
            case 0:
                DebugLog.d(TAG, "点击下载");
                mOperationHelper.dealDownload();
                break;
            case 2:
                DebugLog.d(TAG, "点击删除");
                mOperationHelper.dealDelete();
                break;
            case 3:
                DebugLog.d(TAG, "点击重命名");
                mOperationHelper.dealRename();
                break;
            case 4:
                DebugLog.d(TAG, "点击更多");
                mOperationHelper.dealMore();

                // 音频更多
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_edit_more_click");

                break;
            case 5:
                DebugLog.d(TAG, "点击移动");
                mOperationHelper.dealMove(FsConstantsAccessor.getCloudFileOperationHelper2MoveFileInsideNetdisk(), false, null);

                break;
            case 6:
                DebugLog.d(TAG, "点击复制");
                mOperationHelper.dealCopy(false, null);
                break;
            case 1:
                DebugLog.d(TAG, "点击分享");
                mOperationHelper.dealShare();
                break;
            case 7:
                DebugLog.d(TAG, "点击查看详细信息");
                mOperationHelper.dealDetail();
                break;
            case 14:
                DebugLog.d(TAG, "添加音频到播单");
                mOperationHelper.addAudioList();

                // 音频 批量加入播单
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("edit_add_to_play_list");

                break;
            case 13:
                DebugLog.d(TAG, "点击查看所在目录");
                mOperationHelper.showFileDir();
                break;
            case 9:
                DebugLog.d(TAG, "点击清除记录");
                // The clean type comes from outsideOption when it exists, else from moreOption,
                // and is -1 when neither exists.
                int cleanType = -1;
                if (outsideOption != null) {
                    cleanType = outsideOption.getCleanRecentType();
                } else if (moreOption != null) {
                    cleanType = moreOption.getCleanRecentType();
                }
                mOperationHelper.cleanRecord(cleanType);
                break;
            case 8:
                DebugLog.d(TAG, "点击移入隐藏空间");
                mOperationHelper.dealMoveToSafeBox();
                break;
            case 10:
                DebugLog.d(TAG, "点击打开目录");
                mOperationHelper.openDir();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMore() {
        showMoreOptionDialog();
    }

}
