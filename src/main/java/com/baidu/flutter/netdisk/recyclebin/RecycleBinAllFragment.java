/*
 * Shows the current account's recycle-bin files in a pull-to-refresh list, lets the user pick rows
 * in an edit mode and hand them to the presenter, and follows long file tasks through a progress
 * dialog. RecycleBinFilePresenter fetches pages from offsets and reports back through the
 * IRecycleBinFileView callbacks. The first finished fetch starts a loader on the local recycle-bin
 * URI, whose cursor is swapped into RecycleBinAdapter. Selection lives in selectedItems as
 * positions without the list header, and isViewMode switches the click, back and title-bar
 * handlers between browsing and editing; each switch is posted to the activity-scoped
 * RecycleBinViewModel. Task progress arrives as an ordered broadcast handled by
 * mFileManagerReceiver, registered only while a progress dialog is in use.
 */
package com.baidu.flutter.netdisk.recyclebin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.R;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.ConfigRecycleBin;
import com.baidu.netdisk.account.model.IdentityDisplayInformationKt;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.filesystem.caller.CloudImageCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.FileManagerNotificationCaller;
import com.baidu.netdisk.component.filesystem.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.component.filesystem.caller.VipStatusCaller;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.RecycleBinActivity;
import com.baidu.netdisk.ui.cloudfile.presenter.RecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.IRecycleBinFileView;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.titlebar.ICollapsingTopToolbarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.ui.widget.titlebar.RecycleBinColapseTitleBar;
import com.baidu.netdisk.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class RecycleBinAllFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        LoaderManager.LoaderCallbacks<CreatorCursorWrapper<CloudFile>>,
        OnVipStatusChangeListener,
        IBackKeyListener,
        IRecycleBinFileView,
        ICollapsingTopToolbarClickListener,
        ITitleBarSelectedModeListener {

    public static final String TAG = "RecycleBinAllFragment";

    /**
     * Only loader id this fragment creates or accepts; onCreateLoader returns null and
     * onLoadFinished returns early for any other id.
     */
    public static final int RECYCLE_ALL_LOADER_ID = 1;

    /**
     * Request code handed to the VIP guide; onActivityResult syncs VIP status only when this code
     * comes back with RESULT_OK.
     */
    public static final int BUY_VIP_REQUEST_CODE = 105;

    /**
     * Minimum gap in milliseconds between two accepted item clicks while browsing.
     */
    public static final long ITEM_CLICK_INTERVAL = 500;

    public PullWidgetListView mListView;

    public RecycleBinAdapter mCursorAdapter;

    public RecycleBinColapseTitleBar mTitleBar;

    /**
     * True while browsing, false in edit mode; it decides what item clicks, long clicks and back
     * do, and is the value posted to RecycleBinViewModel's edit-mode data.
     */
    public boolean isViewMode = true;
    public LinearLayout bottomBarView;
    /**
     * Live selection as adapter positions excluding the header; only enabled rows are added, and
     * it is cleared whenever edit mode ends.
     */
    public HashSet<Integer> selectedItems = new HashSet<>();

    public Dialog mProgressDialog;
    public EmptyView mEmptyView;
    public View mEmptyOperationHeader;
    public View mContentView;
    public ScrollView mEmptyScrollView;

    /**
     * Flag that lets registerReceiver and unregisterReceiver be called repeatedly while the
     * receiver is registered and unregistered at most once per cycle.
     */
    public boolean mReceiverRegistered = false;

    /**
     * Reset to true on each registration so only the first broadcast after it clears the
     * file-manager notification.
     */
    public boolean mFirstBroadcast = true;

    public Button mDeleteButton;

    public Button mRestoreButton;
    /**
     * Set by onGetFilesFinished when the last fetch returned 200 or more entries; with an empty
     * cursor, refreshAdapter then shows loading instead of the empty page.
     */
    public boolean mHasMore = false;
    public View mRecycleBinAlertView;

    /**
     * Makes the renewal-alert statistics event fire once per fragment instance, on the first
     * non-empty load.
     */
    public boolean isRecycleBinRenewalAlert = false;
    public String mSort;

    /**
     * Copy of selectedItems taken by cancelEditMode just before clearing it, so
     * getSelectedFileSizes can still read the last selection after edit mode ended, for example
     * when a failure broadcast arrives.
     */
    public HashSet<Integer> mSelectedItems = new HashSet<>();
    /**
     * Becomes true after the first presenter result; until then an empty cursor does not switch to
     * the empty page.
     */
    public boolean mIsServerLoadFinish;

    /**
     * Set by selectAll and cleared when any row is deselected; tells updateSelectModeOnDataChange
     * to re-select every enabled row after a reload.
     */
    public boolean mIsAllSelected = false;
    public TextView mProgressText;
    /**
     * Last known percentage, from the fragment arguments or the latest broadcast; shown in the
     * progress dialog and passed to the notification when the dialog is hidden.
     */
    public int mProgress;
    public Dialog mAsyncProgressDialog;
    /**
     * Ids sent by the delete-confirm dialog, kept so that request 352 returning RESULT_OK can send
     * the same ids again.
     */
    public ArrayList<Long> mTmpSelectedToDeleteFiles;
    /**
     * Time of the last accepted click only, so rejected clicks do not extend the wait.
     */
    public long mLastItemClickTime = 0L;

    public Uri mUri;
    public RecycleBinFilePresenter mPresenter;

    public boolean mHide = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debug(TAG, "onCreate");

        String bduss = AccountUtils.getInstance().getBduss();
        // The URI is built from the logged-in account's bduss, so the loader only reads that
        // account's recycle bin.
        mUri = CloudFileContract.RecycleBin.getRecycleBinUri(bduss);
        mPresenter = new RecycleBinFilePresenter(this);
        // Starts the first server fetch from offset 0 before any view exists; the loader itself is
        // only created later, in onGetFilesFinished.
        mPresenter.loadRecycleBinFiles(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in mContentView because the findViewById override searches this root.
        mContentView = inflater.inflate(R.layout.recycle_bin_fragment, null, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView builds the list, empty view and bottom bar, and initListener
        // fetches mTitleBar, both of which showEmptyLoading and initArguments use.
        initView(view);
        initListener();
        showEmptyLoading();
        initArguments();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Binds this fragment again as the title bar's click and selected-mode listener each time
        // it is shown, since the bar belongs to the hosting activity.
        if (!hidden) {
            initListener();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.debug(TAG, " DBG onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        if (BUY_VIP_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            DebugLog.debug(TAG, " DBG REQUEST_CODE_TO_BE_VIP Result RESULT_OK");
            VipStatusCaller.syncStatus();
        } else if (requestCode == 352) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.restoreFiles(mTmpSelectedToDeleteFiles, 2);
            }
        } else if (requestCode == 353) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.clearRecycleBin();
            }
        }
    }

    @Override
    public void onChange(int curVipStatus) {
        DebugLog.debug(TAG, " DBG VipManager onChange :" + curVipStatus);
        refreshRecycleBinAlertView();
        refreshEmptyPageVipGuide();
    }

    private void initArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // A missing extra yields -1, so the restore progress dialog only opens when a progress of
        // 0 or more was passed, e.g. 40 reopens it showing 40%.
        int progress = args.getInt("extra_file_manager_progress", -1);
        if (progress >= 0) {
            setProgress(progress);
            showRestoreProgressDialog();
        }
    }

    final void refreshListView() {
        // Needs an attached activity; when offline the pull refresh is ended as failed without
        // contacting the presenter.
        NetworkChecker networkChecker = new NetworkChecker(getActivity().getApplicationContext());
        if (networkChecker.isNetworkAvailable()) {
            // 刷新列表
            mPresenter.loadRecycleBinFiles(0);
        } else {
            mListView.onRefreshComplete(false);
        }
    }

    /**
     * Works as a toggle: if every enabled row is already selected, everything is deselected;
     * otherwise all enabled rows are selected, e.g. 5 enabled rows with 3 picked becomes 5 of 5.
     */
    private void selectAll() {
        if (isAllItemSelected()) {
            deselectAll();
            mListView.setAllItemChecked(false);
            mIsAllSelected = false;
        } else {
            // Both numbers are the enabled-row count, since every enabled row is about to be
            // selected.
            mTitleBar.setSelectedNum(getOperableCount(), getOperableCount());
            setAllItemChecked();
            setEditButtonsEnable(true);
            // setAllItemChecked marks every list row, but only enabled positions enter
            // selectedItems, so restore and delete act on operable rows alone.
            selectSupportItem();
            setEditModeTitle();
            mIsAllSelected = true;
        }
    }

    private void setAllItemChecked() {
        mListView.setAllItemChecked(true);
    }

    private void selectSupportItem() {
        int count = mCursorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            if (mCursorAdapter.isEnabled(i)) {
                selectedItems.add(i);
            }
        }
    }

    /**
     * Stays in edit mode; it only empties the selection, resets the counter to 0 of the operable
     * count and disables the action buttons.
     */
    private void deselectAll() {
        selectedItems.clear();
        mTitleBar.setSelectedNum(0, getOperableCount());
        setEditButtonsEnable(false);
    }

    /**
     * Leaves edit mode: re-enables pull refresh, removes list choice mode, hides the bottom bar
     * and posts true to the shared view model.
     */
    public void cancelEditMode() {
        mListView.setIsRefreshable(true);
        mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        isViewMode = true;
        mTitleBar.switchToNormalMode();
        // Snapshot taken before the clear below; getSelectedFileSizes depends on it.
        mSelectedItems = new HashSet<>(selectedItems);
        selectedItems.clear();
        bottomBarView.setVisibility(View.GONE);
        mListView.setFastScrollEnabled(true);
        FragmentActivity activity = getActivity();
        // Presenter callbacks can arrive after the activity is finishing or destroyed, so the view
        // model is only touched while it is alive.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            RecycleBinViewModel recycleBinViewModel = ViewModelProviders.of(activity).get(RecycleBinViewModel.class);
            recycleBinViewModel.getEditMode().postValue(isViewMode);
        }
    }

    /**
     * Enters edit mode with nothing selected and disabled buttons; showEditModeView adds the first
     * selection afterwards.
     */
    public void changeListToEditMode() {
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setEditButtonsEnable(false);
        isViewMode = false;
        mTitleBar.setBackLayoutVisible(true);
        mTitleBar.switchToEditMode();
        Animation showBottomAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_bar_show);
        bottomBarView.setVisibility(View.VISIBLE);
        bottomBarView.startAnimation(showBottomAnimation);
        mListView.setFastScrollEnabled(false);
        RecycleBinViewModel recycleBinViewModel = ViewModelProviders.of(getActivity()).get(RecycleBinViewModel.class);
        recycleBinViewModel.getEditMode().postValue(isViewMode);
    }

    /**
     * Returns false after leaving edit mode and true after finishing the activity; both callers in
     * this class ignore the result.
     */
    public boolean back() {
        if (!isViewMode) {
            cancelEditMode();
            return false;
        } else {
            getActivity().finish();
            return true;
        }
    }

    /**
     * Falls back to the application instance when detached, so the loader and NetworkChecker still
     * get a context.
     */
    final Context getApplicationContext() {
        Activity activity = getActivity();
        return (activity == null) ? BaseApplication.getInstance() : activity.getApplicationContext();
    }

    /**
     * Called from initView before setListAdapter; on older platform versions ListView rejects
     * header views added after an adapter is set.
     */
    private void initRecycleBinAlertView() {
        if (mListView == null) {
            return;
        }
        mRecycleBinAlertView = LayoutInflater.from(getContext()).inflate(R.layout.item_recycle_bin_alert, null);
        if (mRecycleBinAlertView != null) {
            mListView.addHeaderView(mRecycleBinAlertView);
        }
        refreshRecycleBinAlertView();
    }

    private void refreshRecycleBinAlertView() {
        if (mListView == null || mRecycleBinAlertView == null) {
            return;
        }
        // getString needs the fragment attached to a context, so a detached fragment skips the
        // refresh.
        if (!isAdded()) {
            return;
        }
        // The cast requires the "recycle_bin" privilege value to be a ConfigRecycleBin; its
        // current level data fills the quota text.
        ConfigRecycleBin recycleBin = (ConfigRecycleBin) AccountPrivilegeManager.getPrivilegeValue("recycle_bin");
        String alertContent = "";
        // Non-VIP shows the renewal alert, any VIP shows the album alert with the identity tip,
        // and any other status hides the renewal alert.
        if (AccountPrivilegeManager.isNotVip()) {
            mRecycleBinAlertView.findViewById(R.id.recycle_bin_album_alert_text).setVisibility(View.GONE);
            mRecycleBinAlertView.findViewById(R.id.recycle_bin_alert_view).setVisibility(View.VISIBLE);
            alertContent = getString(R.string.recycle_bin_alert, String.valueOf(recycleBin.getCurrentLevelData()));
        } else if (AccountPrivilegeManager.isAnyVip()) {
            mRecycleBinAlertView.findViewById(R.id.recycle_bin_alert_view).setVisibility(View.GONE);
            mRecycleBinAlertView.findViewById(R.id.recycle_bin_album_alert_text).setVisibility(View.VISIBLE);
            alertContent = getString(R.string.recycle_bin_album_alert,
                    IdentityDisplayInformationKt.getIdentityShortTip(), String.valueOf(recycleBin.getCurrentLevelData()));
            TextView maxFileCountTextView = (TextView) mRecycleBinAlertView.findViewById(R.id.recycle_bin_album_alert_text);
            maxFileCountTextView.setText(alertContent);
        } else {
            mRecycleBinAlertView.findViewById(R.id.recycle_bin_alert_view).setVisibility(View.GONE);
        }

        // Runs after every branch: the alert text receives alertContent, which stays empty in the
        // last case, and the renewal button always opens the VIP guide.
        TextView maxFileCountTextView = (TextView) mRecycleBinAlertView.findViewById(R.id.recycle_bin_alert_text);
        View vipButton = mRecycleBinAlertView.findViewById(R.id.recycle_bin_alert_renewal);
        maxFileCountTextView.setText(alertContent);
        maxFileCountTextView.setOnClickListener(null);
        vipButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showGuideVipDialog();
                    }
                });
        mRecycleBinAlertView.findViewById(R.id.recycle_bin_album_alert_text).setOnClickListener(null);
    }

    @Nullable
    final void showGuideVipDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            CommonApiCaller.showRecyclerBinVipGuide(activity, false, null, getExtraFrom(),
                    BUY_VIP_REQUEST_CODE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume but removed only in onDestroy.
        VipStatusCaller.addOnVipStatusChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so the receiver does not outlive the view that holds
        // mProgressText.
        unregisterReceiver();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VipStatusCaller.removeOnVipStatusChangeListener(this);

    }

    /**
     * Passes the URI, projection, sort order and row position so the preview screen can run the
     * same query and open at the tapped image.
     */
    private void viewImage(int position, CreatorCursorWrapper<CloudFile> item) {
        PreviewBeanLoaderParams imagePreviewBeansData =
                new PreviewBeanLoaderParams(mUri, CloudFileContract.RecycleBinQuery.PROJECTION, mSort, position,
                        CloudImageCaller.getImagePagerActivity2FileImage());
        CloudImageCaller.openRecycleBinImagePreviewActivity(getActivity(), imagePreviewBeansData);

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_view_image");
    }

    /**
     * Offers a restore-labelled OK button that sends this single id to deleteFiles with true, the
     * same call the bottom restore button makes; cancel does nothing.
     */
    private void showPreviewFailedInfo(long fid) {
        final ArrayList<Long> list = new ArrayList<>();
        list.add(fid);
        DialogBuilder2 builder = new DialogBuilder2();
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                mPresenter.deleteFiles(list, true);
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        builder.showDialog(getActivity(), R.string.alert_title, R.string.cannot_view_msg,
                R.string.quick_action_restore, R.string.cancel);

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_view_unsupported_file");

    }

    /**
     * Only image categories can be previewed; any other file gets the dialog above. The position
     * check never fails from onItemClick, which already rejects negative positions.
     */
    private void viewItem(CreatorCursorWrapper<CloudFile> item, int position) {
        // 第 10 列为文件分类
        String category = item.getString(10);
        if (FileType.isImage(category)) {
            viewImage(position, item);
        } else if (position >= 0) {
            showPreviewFailedInfo(item.createItem().getFileId());
        }
    }

    /**
     * Toggles one position; deselecting also drops the select-all flag so a later reload keeps the
     * exact selection instead of re-selecting everything.
     */
    private void selectItem(int position) {
        Integer itemPos = Integer.valueOf(position);
        if (!selectedItems.contains(itemPos)) {
            selectedItems.add(itemPos);
        } else {
            selectedItems.remove(itemPos);
            mIsAllSelected = false;
        }
        updateEditView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with one alert header, list position 1 is adapter row 0, and position 0 (the
        // header) gives -1 and is ignored.
        int posWithoutHeader = position - mListView.getHeaderViewsCount();
        // Clicks on the last position of the whole adapter view are ignored as well.
        if (posWithoutHeader < 0 || position == parent.getCount() - 1) {
            return;
        }

        // 编辑状态
        if (!isViewMode) {
            // In edit mode only enabled rows toggle, and clicks are not debounced.
            if (mCursorAdapter.isEnabled(posWithoutHeader)) {
                selectItem(posWithoutHeader);
            }
            return;
        }

        long now = System.currentTimeMillis();
        // Example: accepted click at 1000 ms, next at 1300 ms is dropped, one at 1600 ms passes
        // since 600 is not below 500.
        if (now - mLastItemClickTime < ITEM_CLICK_INTERVAL) {
            // 过滤快速点击
            return;
        }
        mLastItemClickTime = now;

        Adapter adapter = parent.getAdapter();
        CreatorCursorWrapper<CloudFile> cursor;
        // Because a header view was added, ListView wraps the adapter in HeaderViewListAdapter, so
        // the RecycleBinAdapter is unwrapped before reading the row.
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter wrapAdapter = (HeaderViewListAdapter) adapter;
            cursor =
                    ((RecycleBinAdapter) (wrapAdapter.getWrappedAdapter())).getItem(posWithoutHeader);
        } else {
            cursor = ((RecycleBinAdapter) adapter).getItem(posWithoutHeader);
        }

        if (cursor == null) {
            DebugLog.warn(TAG, "onItemClick item is null ,posWithoutHeader:" + posWithoutHeader);
            return;
        }
        viewItem(cursor, posWithoutHeader);
    }

    private void setEditModeTitle() {
        mTitleBar.setBackLayoutVisible(true);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (isViewMode) {
            int posWithoutHeader = position - mListView.getHeaderViewsCount();
            showEditModeView(posWithoutHeader);
        }
        return true;
    }

    private void refreshEmptyPageVipGuide() {
        // getString needs an attached fragment, and mEmptyView only exists after initView.
        if (mEmptyView == null || !isAdded()) {
            return;
        }
        ConfigRecycleBin recycleBin = (ConfigRecycleBin)
                AccountPrivilegeManager.getPrivilegeValue("recycle_bin");
        // Non-SVIP users get a renewal button that opens the VIP guide; SVIP users get only the
        // message and the button is hidden.
        if (!AccountPrivilegeManager.isSVip()) {
            mEmptyView.setLoadNoDataWithUploadButton(
                    getString(R.string.recycle_bin_alert, String.valueOf(recycleBin.getCurrentLevelData())),
                    R.drawable.null_recycle, R.string.file_delete_renewal);
            mEmptyView.setUploadListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGuideVipDialog();
                }
            });
        } else {
            String alertContent = getString(R.string.recycle_bin_empty_msg,
                    IdentityDisplayInformationKt.getIdentityShortTip(), String.valueOf(recycleBin.getCurrentLevelData()));
            mEmptyView.setLoadNoData(alertContent, R.drawable.null_recycle);
            mEmptyView.setUploadVisibility(View.GONE);
        }
        mEmptyView.setRefreshVisibility(View.VISIBLE);
    }

    /**
     * With isEmpty true the title bar's right button is disabled and the empty page replaces the
     * list; with false the list is shown and the button re-enabled.
     */
    private void refreshAdapterStatus(boolean isEmpty) {
        DebugLog.debug(TAG, "refreshAdapterStatus" + isEmpty);
        // 显示空提示
        if (isEmpty) {
            mTitleBar.setRightEnable(false);
            refreshEmptyPageVipGuide();
            mEmptyScrollView.setVisibility(View.VISIBLE);
            new NetworkChecker(getApplicationContext()).isNetworkAvailable();
            mListView.setVisibility(View.GONE);
        } else {
            mTitleBar.setRightEnable(true);
            mEmptyScrollView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            if (!isRecycleBinRenewalAlert) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_recycle_bin_renewal_alert");
                isRecycleBinRenewalAlert = true;
            }
        }

        // Keeps the "selected of operable" counter correct after the row count changed while
        // editing.
        if (!isViewMode) {
            mTitleBar.setSelectedNum(selectedItems.size(), getOperableCount());
        }
    }

    /**
     * False in view mode or with an empty adapter; otherwise compares the selection size with the
     * enabled-row count, e.g. 4 enabled and 4 selected gives true.
     */
    private boolean isAllItemSelected() {
        boolean ret = false;
        if (!isViewMode) {
            int operableCount = 0;
            int count = mCursorAdapter.getCount();
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    if (mCursorAdapter.isEnabled(i)) {
                        operableCount++;
                    }
                }
                ret = (selectedItems.size() == operableCount);
            }
        }
        return ret;
    }

    @Override
    public void onGetFilesFinished(int status, int count) {
        // Results can arrive after the user left the screen, in which case nothing is touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The first finished fetch creates the loader, so the local query only starts after server
        // data arrived; later calls reuse it.
        Loader<CreatorCursorWrapper<CloudFile>> cursorLoader = getLoaderManager().getLoader(RECYCLE_ALL_LOADER_ID);
        if (cursorLoader == null) {
            getLoaderManager().initLoader(RECYCLE_ALL_LOADER_ID, null, this);
        }
        // A batch of 200 or more means more pages may follow, e.g. 200 enables load-more while 37
        // marks the end.
        mHasMore = count >= 200;
        mListView.setLoadMoreFinished(mHasMore);
        dismissDialog();
        mIsServerLoadFinish = true;
        setRefreshComplete(true);
    }

    @Override
    public void onClearBinFinished(int ret) {
        // Only ret 2 shows the failure toast; the view model's service status is updated either
        // way.
        if (ret == 2) {
            ToastHelper.showAppResToast(R.string.recycle_bin_clear_failed);
        }

        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            RecycleBinViewModel recycleBinViewModel = ViewModelProviders.of(activity).get(RecycleBinViewModel.class);
            recycleBinViewModel.updateservicestatus(activity, 1);
        }
    }

    @Override
    public void onDeleteFilesFinished(int ret) {
        // Edit mode ends first so the selection is cleared and its snapshot kept in
        // mSelectedItems.
        cancelEditMode();

        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            RecycleBinViewModel recycleBinViewModel = ViewModelProviders.of(activity).get(RecycleBinViewModel.class);
            recycleBinViewModel.updateservicestatus(activity, 1);
        }
    }

    @Override
    public void onRestoreFinished(int ret) {
        // Closes the loading dialog opened by showRestoringDialog, then leaves edit mode.
        dismissDialog();
        cancelEditMode();
    }

    @Override
    public void showRestoringDialog() {
        showLoadingDialog(R.string.restoring_file_msg);
    }

    @Override
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    private void initView(View view) {
        mEmptyScrollView = (ScrollView) view.findViewById(R.id.empty);
        mEmptyOperationHeader = view.findViewById(R.id.operation_bar_filelist);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);

        // 点击刷新
        mEmptyView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkChecker networkChecker = new NetworkChecker(getApplicationContext());
                if (networkChecker.isNetworkAvailable()) {
                    showLoadingDialog(R.string.is_refreshing);
                    mPresenter.loadRecycleBinFiles(0);
                }
            }
        });

        mEmptyScrollView.setVisibility(View.GONE);

        mListView = (PullWidgetListView) view.findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.showLoadMoreFooter();

        // The header must be added before setListAdapter; see initRecycleBinAlertView.
        initRecycleBinAlertView();
        // 设置列表适配器
        setListAdapter();
        // Set before any loader exists, since onCreateLoader and viewImage both read mSort.
        mSort = CloudFileContract.Files.DEFAULT_SORT_ORDER;

        // 初始化刷新组件监听器
        initRefreshListener();

        // 初始化底部菜单
        ViewStub bottomBarStub = (ViewStub) view.findViewById(R.id.bottom_view_stub);
        bottomBarStub.setLayoutResource(R.layout.recycle_bin_bottom_bar);
        // The stub must be inflated before setupBottomBar looks up the bar and its buttons.
        bottomBarStub.inflate();
        setupBottomBar();
    }

    private void setListAdapter() {
        mCursorAdapter = new RecycleBinAdapter(this, mListView);
        mListView.setAdapter(mCursorAdapter);
        // Row action views call showAction, which opens edit mode with that row selected.
        mCursorAdapter.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAction(v);
            }
        });
    }

    private void initListener() {
        initTitleBarListener();
    }

    private void initTitleBarListener() {
        // The cast requires the host to be a BaseActivity whose collapsing title bar is a
        // RecycleBinColapseTitleBar.
        mTitleBar = (RecycleBinColapseTitleBar) ((BaseActivity) getActivity()).getCollapsingTitleBar();
        mTitleBar.setClickListener(this);
        mTitleBar.setSelectedModeListener(this);
    }

    @Override
    public Loader<CreatorCursorWrapper<CloudFile>> onCreateLoader(int i, Bundle bundle) {
        DebugLog.debug(TAG, "onCreateLoader uri:" + mUri + ", mSort :" + mSort);
        Loader<CreatorCursorWrapper<CloudFile>> cursorLoader;
        if (i != RECYCLE_ALL_LOADER_ID) {
            cursorLoader = null;
        } else {
            ObjectCursorLoader objectCursorLoader = new ObjectCursorLoader(getApplicationContext(), mUri,
                    CloudFileContract.RecycleBinQuery.PROJECTION, null, null, mSort, CloudFile.FACTORY);
            // Throttles reloads so that bursts of database changes produce at most one new cursor
            // per 400 ms.
            objectCursorLoader.setUpdateThrottle(400);
            cursorLoader = objectCursorLoader;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<CreatorCursorWrapper<CloudFile>> cursorLoader
            , CreatorCursorWrapper<CloudFile> cursor) {
        int loaderId = cursorLoader.getId();
        if (loaderId != RECYCLE_ALL_LOADER_ID) {
            return;
        }

        // A null cursor counts as zero rows, which can end edit mode below.
        int itemCount = cursor == null ? 0 : cursor.getCount();
        refreshAdapter(cursorLoader, cursor);
        updateSelectModeOnDataChange(itemCount);
    }

    private void updateSelectModeOnDataChange(int itemCount) {
        // 更新选择模式
        if (!isViewMode) {
            // With no rows left edit mode ends; with select-all active the selection is rebuilt
            // from the new enabled rows; otherwise positions past the new end are dropped, e.g.
            // {2, 5, 9} with 6 rows becomes {2, 5}.
            if (0 == itemCount) {
                cancelEditMode();
            } else {
                if (mIsAllSelected) {
                    selectedItems.clear();
                    setAllItemChecked();
                    selectSupportItem();
                } else {
                    Iterator<Integer> iterator = selectedItems.iterator();
                    while (iterator.hasNext()) {
                        Integer pos = iterator.next();
                        DebugLog.debug(TAG, "pos " + pos);
                        if (pos >= itemCount) {
                            iterator.remove();
                        }
                    }
                }
                updateEditView();
            }
        }
    }

    private void refreshAdapter(Loader<CreatorCursorWrapper<CloudFile>> cursorLoader,
                                CreatorCursorWrapper<CloudFile> cursor) {
        // Emptiness is read before the swap so the list only jumps to the top when data goes from
        // empty to non-empty.
        boolean isOrigEmpty = mCursorAdapter.isEmpty();
        mCursorAdapter.swapCursor(cursor);
        DebugLog.debug(TAG, "refreshAdapter " + mIsServerLoadFinish);
        int count = cursor == null ? 0 : cursor.getCount();
        if (0 == count) {
            // An empty cursor shows loading while more pages may follow, the empty page once the
            // server load finished, and leaves the screen unchanged before any server result.
            if (mHasMore) {
                showEmptyLoading();
            } else if (mIsServerLoadFinish) {
                refreshAdapterStatus(true);
            }
        } else {
            refreshAdapterStatus(false);
        }

        // 数据由空变为非空时回到列表顶部
        if (isOrigEmpty && count != 0) {
            mListView.setSelection(0);
        }
    }

    @Override
    public void onLoaderReset(Loader<CreatorCursorWrapper<CloudFile>> cursorLoader) {
        mCursorAdapter.changeCursor(null);
    }

    private void showEmptyLoading() {
        // Title bar 不显示编辑按钮
        mTitleBar.setRightEnable(false);

        if (mEmptyScrollView != null) {
            mEmptyScrollView.setVisibility(View.VISIBLE);
        }

        mListView.setSelectionFromTop(0, 0);
        mListView.setVisibility(View.GONE);
        mEmptyView.setLoading(R.string.loading);
        // Every call also starts a fetch from offset 0 when online, so showing the loading state
        // always reloads.
        refreshListView();
    }

    public void showAction(View view) {
        // Expects the adapter to tag each action view with its row position as an Integer.
        Integer pos = (Integer) view.getTag();
        showEditModeView(pos);
    }

    public void showEditModeView(int posWithoutHeader) {
        // Pull refresh is disabled while editing and re-enabled by cancelEditMode.
        mListView.setIsRefreshable(false);
        changeListToEditMode();

        // A negative position enters edit mode with nothing selected; otherwise the header count
        // is added back for the list, e.g. row 3 with one header checks list item 4.
        if (posWithoutHeader >= 0) {
            int header = mListView.getHeaderViewsCount();
            mListView.setCurrentItemChecked(posWithoutHeader + header);
            setEditModeTitle();
            selectedItems.add(posWithoutHeader);
        }

        if (!selectedItems.isEmpty()) {
            setEditButtonsEnable(true);
        }

        mTitleBar.switchToEditMode();
        mTitleBar.setSelectedNum(selectedItems.size(), getOperableCount());
    }

    private void updateEditView() {
        // An empty selection resets the counter and disables the buttons; any selection enables
        // them and updates the counter.
        if (selectedItems.isEmpty()) {
            deselectAll();
        } else {
            setEditButtonsEnable(true);
            setEditModeTitle();
            mTitleBar.setSelectedNum(selectedItems.size(), getOperableCount());
        }
    }

    private int getOperableCount() {
        // Zero before setListAdapter has run; otherwise the number of enabled rows, which is the
        // total shown in the selection counter.
        if (null == mCursorAdapter) {
            return 0;
        }

        int count = mCursorAdapter.getCount();
        int operableCount = 0;
        for (int i = 0; i < count; i++) {
            if (mCursorAdapter.isEnabled(i)) {
                operableCount++;
            }
        }
        return operableCount;
    }

    private void initRefreshListener() {
        PullWidgetListView.IPullListener ipl = new PullWidgetListView.IPullListener() {
            @Override
            public void onRefresh() {
                refreshListView();
            }

            @Override
            public void onLoadMore() {
                // 已经加载完毕时返回
                if (!mListView.canLoadMore()) {
                    return;
                }
                mListView.setLoadingMore();
                // The next page starts after the rows already in the adapter, e.g. 200 loaded rows
                // fetch from offset 200.
                int offset = mCursorAdapter.getCount();
                mPresenter.loadRecycleBinFiles(offset);
                DebugLog.debug(TAG, "loadMore " + offset);
            }
        };
        mListView.setOnPullListener(ipl);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mListView != null) {
            // Clears the list's scroll tracking when the screen pauses.
            mListView.resetScrollState();
        }

    }

    /**
     * Ids follow the HashSet's iteration order, not list order; rows the adapter returns as null
     * or empty, or whose id cannot be read, are skipped.
     */
    final ArrayList<Long> getSelectedFileIds() {
        ArrayList<Long> ids = new ArrayList<>();
        Iterator<Integer> iterator = selectedItems.iterator();
        while (iterator.hasNext()) {
            Integer pos = iterator.next();
            CreatorCursorWrapper<CloudFile> item = mCursorAdapter.getItem(pos);
            if (item != null && item.getCount() > 0) {
                Long fid = getFid(item);
                if (fid != null) {
                    ids.add(fid);
                }
            }
        }
        return ids;
    }

    @Nullable
    private Long getFid(CreatorCursorWrapper<CloudFile> item) {
        Long fid = null;
        try {
            fid = item.createItem().getFileId();
        } catch (CursorIndexOutOfBoundsException e) {
            // ignore
        }
        return fid;
    }

    private void setRefreshComplete(boolean success) {
        mListView.onRefreshComplete(success);
    }

    @Override
    public boolean onBackKeyPressed() {
        // Always reports the key as handled, whether back left edit mode or finished the activity.
        boolean processed = true;
        back();
        return processed;
    }

    @Override
    public void onCancelClick() {
        back();
    }

    @Override
    public void onSelectAllClick() {
        selectAll();
    }

    public void setEditButtonsEnable(boolean enabled) {
        // Both buttons change together; the buttons only exist after setupBottomBar.
        mRestoreButton.setEnabled(enabled);
        mDeleteButton.setEnabled(enabled);
    }

    private void setupBottomBar() {
        bottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        // Hidden until changeListToEditMode shows it with its slide-in animation.
        bottomBarView.setVisibility(View.GONE);
        mRestoreButton = (Button) findViewById(R.id.btn_to_restore);
        mRestoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRestoreButtonClick();
            }
        });
        mDeleteButton = (Button) findViewById(R.id.btn_to_delete);
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteButtonClick();
            }
        });
    }

    final void onRestoreButtonClick() {
        // Sends the selected ids straight to deleteFiles with true, without a confirmation dialog;
        // edit mode ends later through onDeleteFilesFinished.
        ArrayList<Long> selectedFileIds = getSelectedFileIds();
        mPresenter.deleteFiles(selectedFileIds, true);

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_edit_restore");

    }

    final void onDeleteButtonClick() {
        deleteItems();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_edit_delete");
    }

    private void deleteItems() {
        DialogBuilder2 builder = new DialogBuilder2();
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // Ids are read when OK is pressed, not when the dialog opens, and are kept for
                // request 352.
                mTmpSelectedToDeleteFiles = getSelectedFileIds();
                mPresenter.restoreFiles(mTmpSelectedToDeleteFiles, 2);
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        builder.showDialog(getActivity(), R.string.alert_title, R.string.delete_confirm_msg, R.string.ok,
                R.string.cancel);
    }

    private void clearRecycleBin() {
        DialogBuilder2 builder = new DialogBuilder2();
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // Only runs after the user confirms; onRightEditButtonClicked has already checked
                // that no presenter task is running.
                mPresenter.clearRecycleBin();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_clear");
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
        builder.showDialog(getActivity(), R.string.alert_title, R.string.clear_recycle_bin_confirm_msg, R.string.ok,
                R.string.cancel);
    }

    final void showLoadingDialog(int msgId) {
        // At most one loading dialog is shown; a second request while it is visible is ignored.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = LoadingDialog.show(getActivity(), getString(msgId));

        // 屏蔽返回键
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is swallowed so the dialog cannot be dismissed by back;
                // dismissDialog closes it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    private void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void setProgress(int progress) {
        // Negative values are ignored, keeping the last valid percentage.
        if (progress < 0) {
            return;
        }
        mProgress = progress;
    }

    @Override
    public void showRestoreProgressDialog() {
        DialogBuilder2 builder = new DialogBuilder2();
        FragmentActivity activity = getActivity();
        // A finishing or missing activity gets no dialog and no receiver registration.
        if (activity != null && !activity.isFinishing()) {
            mAsyncProgressDialog = builder.createProgressDialog(activity,
                    R.string.quick_action_restore, R.string.filemanage_hide_dialog, -1,
                    R.layout.file_manager_progress_dialog_layout);

            mProgressText = (TextView) mAsyncProgressDialog.findViewById(R.id.progress_text);
            // Shows the stored percentage at once; later values come from broadcasts.
            mProgressText.setText(mProgress + "%");
            TextView title = (TextView) mAsyncProgressDialog.findViewById(R.id.desc_text);
            ImageView rightImageView = (ImageView) mAsyncProgressDialog.findViewById(R.id.right_image);
            ImageView leftImageView = (ImageView) mAsyncProgressDialog.findViewById(R.id.left_image);

            title.setText(R.string.restoring_file_msg);
            leftImageView.setImageResource(R.drawable.filemanager_delete_icon);
            rightImageView.setImageResource(R.drawable.filemanager_folder_icon);
            builder.setOnDialogCtrListener(new DialogCtrListener() {
                @Override
                public void onOkBtnClick() {
                    String title = getString(R.string.restoring_file_msg);
                    FileManagerNotificationCaller.
                            showFileManagerOngoingNotify(activity, title, mProgress, 3);
                    dismissAsyncProgressDialog();
                }

                @Override
                public void onCancelBtnClick() {
                }
            });
            builder.setCancelable(false);
            mAsyncProgressDialog.show();
            // Registered after the dialog exists because the receiver writes into mProgressText.
            registerReceiver();
        }
    }

    @Override
    public void showDeleteProgressDialog() {
        // Same flow as the restore dialog with delete texts; hiding it posts the notification with
        // task type 4.
        DialogBuilder2 builder = new DialogBuilder2();
        mAsyncProgressDialog = builder.createProgressDialog(getActivity(),
                R.string.quick_action_delete, R.string.filemanage_hide_dialog, -1,
                R.layout.recycle_bin_delete_progress_dialog_layout);

        mProgressText = (TextView) mAsyncProgressDialog.findViewById(R.id.progress_text);
        mProgressText.setText(mProgress + "%");
        TextView title = (TextView) mAsyncProgressDialog.findViewById(R.id.desc_text);
        title.setText(R.string.filemanager_delete_running);
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                String title = getString(R.string.filemanager_delete_running);
                FileManagerNotificationCaller.
                        showFileManagerOngoingNotify(getActivity(), title, mProgress, 4);
                dismissAsyncProgressDialog();
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        builder.setCancelable(false);
        mAsyncProgressDialog.show();
        registerReceiver();
    }

    final void dismissAsyncProgressDialog() {
        if (mAsyncProgressDialog != null && mAsyncProgressDialog.isShowing()) {
            mAsyncProgressDialog.dismiss();
        }
        // The Handler uses the calling thread's looper, so unregistering runs as a later message;
        // when this is called from onReceive, the receiver is removed after its callback returns.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                unregisterReceiver();
            }
        });
    }

    public BroadcastReceiver mFileManagerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            // Broadcasts arriving while the fragment is being destroyed are dropped.
            if (isDestroying()) {
                return;
            }
            if (mFirstBroadcast) {
                FileManagerNotificationCaller.clearFileManagerNotification(context);
            }
            mFirstBroadcast = false;
            // Every broadcast must carry a FileManagerBroadcastBean under this extra, holding
            // status, progress, task type and error fields.
            FileManagerBroadcastBean bean = data.getParcelableExtra("extra_file_manager_result");
            String taskStatus = bean.taskStatus;
            mProgress = bean.progress;
            int taskType = bean.taskType;
            DebugLog.debug(TAG, "progress " + mProgress + " " + taskStatus);
            // The broadcast is ordered, so aborting it keeps receivers of lower priority than 100
            // from receiving it.
            abortBroadcast();
            if ("running".equals(taskStatus)) {
                // "running" only updates the text; "success" and "failed" close the dialog and
                // unregister the receiver.
                mProgressText.setText(context.getString(R.string.progress_percent, mProgress));
            } else if ("success".equals(taskStatus)) {
                // Task type 3 picks restore texts; any other type picks delete texts.
                ToastHelper.showResToast(context, taskType == 3 ?
                        R.string.file_restore_success : R.string.filemanager_delete_sucess);
                dismissAsyncProgressDialog();
            } else if ("failed".equals(taskStatus)) {
                int errorCode = bean.failedType;
                dismissAsyncProgressDialog();
                int mCommonStatusCode = bean.taskError;
                // taskError is checked before failedType: -32 opens the no-space guide with the
                // size of the last selection, 3 shows the file-count toast, and only then does
                // failedType 4 give the network toast.
                if (mCommonStatusCode == -32) {
                    CommonApiCaller.showRecyclerbinNoSpaceGuide(RecycleBinAllFragment.this, getSelectedFileSizes());
                } else if (mCommonStatusCode == 3) {
                    ToastHelper.showResToast(context, R.string.exceed_max_files_count);
                } else if (errorCode == 4) {
                    ToastHelper.showResToast(context, R.string.network_exception);
                } else {
                    ToastHelper.showResToast(context, taskType == 3 ?
                            R.string.file_restore_failed : R.string.filemanager_delete_failed_title);
                }
            }
        }
    };

    public void registerReceiver() {
        if (mReceiverRegistered) {
            // A repeated call while registered returns early, so showing a second dialog does not
            // register twice.
            return;
        }
        mFirstBroadcast = true;
        mReceiverRegistered = true;
        IntentFilter filter = new IntentFilter("com.baidu.netdisk.ACTION_FILE_MANAGER_PROGRESS");
        filter.setPriority(100);
        // Only senders holding the named broadcast permission can reach this receiver.
        getActivity().registerReceiver(mFileManagerReceiver, filter, "com.baidu.netdisk.lite.permission.BROADCAST", null);
    }

    public void unregisterReceiver() {
        // A no-op when not registered, so onDestroyView and the deferred call from
        // dismissAsyncProgressDialog can both run.
        if (!mReceiverRegistered) {
            return;
        }
        mReceiverRegistered = false;
        getActivity().unregisterReceiver(mFileManagerReceiver);
    }

    private int getExtraFrom() {
        Activity activity = getActivity();
        // Uses the entry source from RecycleBinActivity when hosted there, otherwise a fixed
        // source from PrivilegeCaller.
        if (activity != null && activity instanceof RecycleBinActivity) {
            RecycleBinActivity recycleBinActivity = (RecycleBinActivity) activity;
            return recycleBinActivity.getExtraFrom();
        }

        return PrivilegeCaller.getVipActivity2FromRecycleBinRenewal();
    }

    final long getSelectedFileSizes() {
        // Sums sizes of the rows in the snapshot from the last edit mode, e.g. rows of 3 and 5
        // bytes give 8.
        long size = 0;
        for (Integer pos : mSelectedItems) {
            CreatorCursorWrapper<CloudFile> item = mCursorAdapter.getItem(pos.intValue());
            if (item != null && item.getCount() > 0) {
                CloudFile fileBean = item.createItem();
                size += fileBean.getSize();
            }
        }
        return size;
    }

    @Override
    public void onLeftButtonClicked() {
        back();
    }

    @Override
    public void onRightEditButtonClicked() {
        // Clearing is refused while the presenter has a running task.
        if (mPresenter.hasRunningTask()) {
            return;
        }
        clearRecycleBin();
    }

    @Override
    public void onRightMenuButtonClicked() {

    }

    @Override
    public void onRightSwitchButtonClicked() {

    }

    @Override
    public void onSyncError(final boolean unLogin, final int errorCode) {

    }
}
