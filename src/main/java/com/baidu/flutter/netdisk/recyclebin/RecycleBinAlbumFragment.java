/*
 * Shows the recycle bin's images as a four-column paged grid and handles browsing,
 * multi-selection, restore/delete/clear actions and their progress. Data comes from two sources:
 * the presenter loads pages from the server, and a cursor loader reads the local recycle-bin album
 * URI and feeds the adapter. Clicks and long-clicks arrive through the adapter callbacks, which
 * toggle between view mode and edit mode, while `selectedItems` holds the chosen grid positions.
 * Long-running restore or delete tasks report progress through an ordered broadcast, which a
 * receiver registered with the progress dialog turns into percentage text and result toasts. Setup
 * has to run in order: `onCreate` builds the layout manager, then `onViewCreated` builds the
 * views, binds the activity title bar and only then starts loading.
 */
package com.baidu.flutter.netdisk.recyclebin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.R;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.AccountPrivilegeManager;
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
import com.baidu.netdisk.kernel.architecture.adapter.OnItemClickListener;
import com.baidu.netdisk.kernel.architecture.adapter.OnItemLongClickListener;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.KernelLog;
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
import com.baidu.netdisk.ui.widget.PullDownFooterView;
import com.baidu.netdisk.ui.widget.titlebar.ICollapsingTopToolbarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.ui.widget.titlebar.RecycleBinColapseTitleBar;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.widget.customrecyclerview.PullWidgetRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Acts as the adapter's view contract, the presenter's view, the title bar's click and select
 * listeners, the VIP status listener and the back-key handler. All of these share the mode flag
 * and the selection sets below.
 */
public class RecycleBinAlbumFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<CreatorCursorWrapper<CloudFile>>, RecycleBinAlbumAdapter.IRecycleBinAlbumView, OnVipStatusChangeListener, OnItemClickListener, OnItemLongClickListener, IBackKeyListener, IRecycleBinFileView, ICollapsingTopToolbarClickListener, ITitleBarSelectedModeListener, RecycleBinColapseTitleBar.IRecycleBinSelectTypeListener {
    public static final int BUY_VIP_REQUEST_CODE = 105;
    public static final String TAG = "RecycleBinAlbumFragment";
    public static final int RECYCLE_ALBUM_LOADER_ID = 0;
    /**
     * Minimum gap in milliseconds between two accepted item clicks in view mode; see
     * `onItemClick`.
     */
    public static final long ITEM_CLICK_INTERVAL = 500;
    public View mContentView;
    public ScrollView mEmptyScrollView;
    public View mEmptyOperationHeader;

    public GridLayoutManager mDateLayoutManager;
    public EmptyView mEmptyView;
    public RecyclerView mRecycleView;

    public RecycleBinAlbumAdapter mCursorAdapter;

    public RecycleBinFilePresenter mPresenter;
    public String mSort;
    /**
     * True while browsing; false while in edit (selection) mode. `back`, `onItemClick`,
     * `isAllItemSelected` and the adapter branch on it.
     */
    public boolean mViewMode = true;
    /**
     * Adapter positions currently selected in edit mode; they are positions, not file ids, so they
     * are mapped to files through the adapter on use.
     */
    public HashSet<Integer> selectedItems = new HashSet<>();
    public Uri mUri;
    public Button mRestoreButton;
    public Button mDeleteButton;
    public Dialog mAsyncProgressDialog;
    /**
     * Last task progress in percent, shared by the progress dialog text and the ongoing
     * notification posted when the dialog is hidden.
     */
    public int mProgress;
    public TextView mProgressText;
    public Dialog mProgressDialog;
    /**
     * Guards `registerReceiver`/`unregisterReceiver` so the receiver is never registered twice or
     * unregistered when not registered, which the platform would reject.
     */
    public boolean mReceiverRegistered = false;
    /**
     * Reset to true on each registration so only the first broadcast after it clears the
     * file-manager notification.
     */
    public boolean mFirstBroadcast = true;
    /**
     * Set when the last server page returned 200 or more files, meaning another page may exist; it
     * drives the load-more footer and the empty-state choice in `refreshAdapter`.
     */
    public boolean mHasMore = false;
    public PullDownFooterView mFooterView;
    public LinearLayout bottomBarView;
    /**
     * Makes the renewal-alert statistic log at most once per fragment instance.
     */
    public boolean isRecycleBinRenewalAlert = false;
    public View mRecycleBinAlertView;
    /**
     * Remembers a select-all so that, when the cursor changes, every new position is selected
     * again instead of pruning stale ones.
     */
    public boolean mIsAllSelected = false;
    public RecycleBinColapseTitleBar mTitleBar;
    /**
     * File ids from the last confirmed delete dialog, kept so the call can be repeated for request
     * code 352 in `onActivityResult`.
     */
    public ArrayList<Long> mTmpSelectedToDeleteFiles;
    /**
     * Copy of the selection taken when edit mode ends, so `getSelectedFileSizes` can still total
     * the files after `selectedItems` was cleared.
     */
    public HashSet<Integer> mSelectedItems = new HashSet<>();
    public long mLastItemClickTime = 0;
    /**
     * Progress receiver for file-manager tasks; it is registered with priority 100 by
     * `registerReceiver` and consumes each broadcast it gets.
     */
    public BroadcastReceiver mFileManagerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can still arrive while the fragment is being torn down; its views and
            // dialogs must not be touched then.
            if (isDestroying()) {
                return;
            }
            if (mFirstBroadcast) {
                FileManagerNotificationCaller.clearFileManagerNotification(context);
            }
            mFirstBroadcast = false;

            // Reads the task status, progress, type and error fields from the parcelable sent with
            // the broadcast.
            FileManagerBroadcastBean result = intent.getParcelableExtra(
                    "extra_file_manager_result");
            String status = result.taskStatus;
            mProgress = result.progress;
            int taskType = result.taskType;
            KernelLog.d(TAG, "progress " + mProgress + " " + status);
            // The broadcast is ordered, so aborting it keeps receivers with lower priority from
            // handling the same progress update.
            abortBroadcast();

            if ("running".equals(status)) {
                mProgressText.setText(context.getString(R.string.progress_percent, mProgress));
            } else if ("success".equals(status)) {
                // Task type 3 picks the restore-success message; any other type gets the
                // delete-success message.
                ToastHelper.showResToast(context, taskType == 3 ? R.string.file_restore_success : R.string.filemanager_delete_sucess);
                dismissAsyncProgressDialog();
                CloudImageCaller.diffCloudImageServiceHelper(context, null);
            } else if ("failed".equals(status)) {
                int failedType = result.failedType;
                dismissAsyncProgressDialog();
                int errorNo = result.taskError;
                // Error codes are checked before the failure type, so an error of -32 or 3 wins
                // even when the failure type is 4. Only when neither matches does the type pick
                // between the network message and a generic restore or delete failure.
                if (errorNo == -32) {
                    // Sizes come from `mSelectedItems`, the snapshot taken when edit mode ended,
                    // because the live selection is usually empty by the time the task fails.
                    CommonApiCaller.showRecyclerbinNoSpaceGuide(RecycleBinAlbumFragment.this, getSelectedFileSizes());
                } else if (errorNo == 3) {
                    ToastHelper.showResToast(context, R.string.exceed_max_files_count);
                } else if (failedType == 4) {
                    ToastHelper.showResToast(context, R.string.network_exception);
                } else {
                    ToastHelper.showResToast(context, taskType == 3 ? R.string.file_restore_failed : R.string.filemanager_delete_failed_title);
                }
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KernelLog.d(TAG, "onCreate");
        // The album URI is built per account from the current login credential, so the loader and
        // the image preview both query only this account's rows.
        mUri = CloudFileContract.RecycleBin.getRecycleBinAlbumUri(AccountUtils.getInstance().getBduss());
        mPresenter = new RecycleBinFilePresenter(RecycleBinAlbumFragment.this);
        // Must run before `onViewCreated`, because `initView` sets this manager on the grid.
        setupGridLayoutManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContentView = inflater.inflate(R.layout.recycle_bin_album_fragment, null, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: `initView` creates the adapter and empty views, `initListener` binds
        // `mTitleBar`, and `showEmptyLoading` then uses both and starts the first server load.
        initView(view);
        initListener();
        showEmptyLoading();
        initArguments();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KernelLog.d(TAG, " DBG onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // Only a successful return from the VIP purchase screen triggers a status sync; a cancel
        // changes nothing.
        if (BUY_VIP_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            KernelLog.d(TAG, " DBG REQUEST_CODE_TO_BE_VIP Result RESULT_OK");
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
    public void onChange(int type) {
        KernelLog.d(TAG, " DBG VipManager onChange :" + type);
        refreshRecycleBinAlertView();
        refreshToEmptyPage();
    }

    /**
     * A progress value in the arguments (default -1 when missing) reopens the restore progress
     * dialog at that percentage and registers the receiver. For example, 40 shows "40%", while -1
     * or no arguments shows nothing.
     */
    private void initArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        int progress = args.getInt("extra_file_manager_progress", -1);
        if (progress >= 0) {
            setProgress(progress);
            showRestoreProgressDialog();
        }
    }

    private void refreshListView() {
        // Loads nothing when offline; the empty view's refresh button is then the way to retry.
        if (new NetworkChecker(getActivity().getApplicationContext()).checkNetwork()) {
            // The argument is the start offset, the same value the footer passes as the current
            // item count, so the constant 0 asks for the first page.
            mPresenter.loadRecycleBinFiles(RECYCLE_ALBUM_LOADER_ID);
        }
    }

    private void selectAll() {
        // Works as a toggle. If every item is already selected it clears the selection; otherwise
        // it selects positions 0..count-1, enables the buttons and updates the counter. Either way
        // the whole grid is redrawn so each cell's check state matches.
        if (isAllItemSelected()) {
            deselectAll();
            mIsAllSelected = false;
        } else {
            mTitleBar.setSelectedNum(getOperableCount(), getOperableCount());
            setEditButtonsEnable(true);
            selectSupportItem();
            setEditModeTitle();
            mIsAllSelected = true;
        }
        mCursorAdapter.notifyDataSetChanged();
    }

    private void deselectAll() {
        selectedItems.clear();
        mTitleBar.setSelectedNum(0, getOperableCount());
        setEditButtonsEnable(false);
    }

    public void cancelEditMode() {
        mViewMode = true;
        mTitleBar.switchToNormalMode();
        // Snapshots the selection before clearing it; failure handling in the receiver can come
        // after this and still needs the file sizes.
        mSelectedItems = new HashSet<>(selectedItems);
        selectedItems.clear();
        bottomBarView.setVisibility(View.GONE);
        mCursorAdapter.notifyDataSetChanged();
        // Publishes the mode to the activity-scoped view model, so other observers in the same
        // activity see that browsing resumed.
        ViewModelProviders.of(getActivity()).get(RecycleBinViewModel.class).getEditMode().postValue(mViewMode);
    }

    public void changeListToEditMode() {
        // Buttons start disabled because no item is selected yet; `showEditModeView` enables them
        // if a position was passed.
        setEditButtonsEnable(false);
        mViewMode = false;
        mTitleBar.setBackLayoutVisible(true);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_bar_show);
        bottomBarView.setVisibility(View.VISIBLE);
        bottomBarView.startAnimation(anim);
        ViewModelProviders.of(getActivity()).get(RecycleBinViewModel.class).getEditMode().postValue(mViewMode);
    }

    /**
     * Returns false when it only left edit mode and true when it finished the activity;
     * `onBackKeyPressed` ignores the result and always consumes the key.
     */
    public boolean back() {
        if (!mViewMode) {
            cancelEditMode();
            return false;
        } else {
            getActivity().finish();
            return true;
        }
    }

    /**
     * Falls back to the application instance when the fragment is detached, so loaders and network
     * checks still get a context.
     */
    final Context getApplicationContext() {
        Activity activity = getActivity();
        return activity == null ? BaseApplication.getInstance() : activity.getApplicationContext();
    }

    /**
     * Adds the alert as a grid header; it needs `mRecycleView`, so it must run after the grid is
     * looked up in `initView`.
     */
    private void initRecycleBinAlertView() {
        if (mRecycleView == null) {
            return;
        }
        mRecycleBinAlertView = LayoutInflater.from(getContext()).inflate(R.layout.item_recycle_bin_alert, null);
        if (mRecycleBinAlertView != null) {
            ((PullWidgetRecyclerView) mRecycleView).addHeaderView(mRecycleBinAlertView);
        }
        refreshRecycleBinAlertView();
    }

    /**
     * Picks the alert by account level. Non-VIP accounts get the renewal banner with the current
     * retention value, any VIP level gets the album text with the identity tip, and otherwise both
     * are hidden with empty text. It is skipped before the view exists or while detached, because
     * `getString` needs an attached fragment.
     */
    private void refreshRecycleBinAlertView() {
        if (mRecycleView == null || mRecycleBinAlertView == null || !isAdded()) {
            return;
        }
        String alertText;
        ConfigRecycleBin recycleBinPrivilege = (ConfigRecycleBin) AccountPrivilegeManager.getPrivilegeValue("recycle_bin");
        if (AccountPrivilegeManager.isNotVip()) {
            mRecycleBinAlertView.findViewById(R.id.recycle_bin_album_alert_text).setVisibility(View.GONE);
            mRecycleBinAlertView.findViewById(R.id.recycle_bin_alert_view).setVisibility(View.VISIBLE);
            // The retention value comes from the `recycle_bin` privilege config and is formatted
            // into the string as text.
            alertText = getString(R.string.recycle_bin_alert, String.valueOf(recycleBinPrivilege.getCurrentLevelData()));
        } else if (AccountPrivilegeManager.isAnyVip()) {
            mRecycleBinAlertView.findViewById(R.id.recycle_bin_alert_view).setVisibility(View.GONE);
            mRecycleBinAlertView.findViewById(R.id.recycle_bin_album_alert_text).setVisibility(View.VISIBLE);
            alertText = getString(R.string.recycle_bin_album_alert, IdentityDisplayInformationKt.getIdentityShortTip(), String.valueOf(recycleBinPrivilege.getCurrentLevelData()));
            ((TextView) mRecycleBinAlertView.findViewById(R.id.recycle_bin_album_alert_text)).setText(alertText);
        } else {
            mRecycleBinAlertView.findViewById(R.id.recycle_bin_alert_view).setVisibility(View.GONE);
            mRecycleBinAlertView.findViewById(R.id.recycle_bin_album_alert_text).setVisibility(View.GONE);
            alertText = "";
        }

        TextView alertTextView = (TextView) mRecycleBinAlertView.findViewById(R.id.recycle_bin_alert_text);
        View renewalView = mRecycleBinAlertView.findViewById(R.id.recycle_bin_alert_renewal);
        alertTextView.setText(alertText);
        // Only the renewal control opens the VIP guide; click listeners on both text views are
        // cleared so a rebuild leaves no stale handlers.
        alertTextView.setOnClickListener(null);
        renewalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGuideVipDialog();
            }
        });
        mRecycleBinAlertView.findViewById(R.id.recycle_bin_album_alert_text).setOnClickListener(null);
    }

    /**
     * Opens the recycle-bin VIP guide for result code 105, so a successful purchase comes back
     * through `onActivityResult`. It does nothing when the activity is gone or finishing.
     */
    final void showGuideVipDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            CommonApiCaller.showRecyclerBinVipGuide(activity, false, null, getExtraFrom(), BUY_VIP_REQUEST_CODE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume but removed only in `onDestroy`; repeated adds rely on how
        // `VipStatusCaller` handles duplicates.
        VipStatusCaller.addOnVipStatusChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VipStatusCaller.removeOnVipStatusChangeListener(this);
        // Drops the progress receiver and any visible task dialog so neither outlives the
        // fragment.
        unregisterReceiver();
        if (mAsyncProgressDialog != null && mAsyncProgressDialog.isShowing()) {
            mAsyncProgressDialog.dismiss();
        }
    }

    private void viewImage(int position, CreatorCursorWrapper<CloudFile> cursor) {

        // The preview reloads from the same album URI and sort order, and the grid position tells
        // it which image to open first.
        PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(
                mUri, CloudFileContract.RecycleBinAlbumQuery.PROJECTION, mSort,
                position, CloudImageCaller.getImagePagerActivity2FileImage()
        );
        CloudImageCaller.openRecycleBinImagePreviewActivity(getActivity(), params);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_view_image");
    }

    /**
     * Non-image items cannot be previewed. The dialog's positive button, labelled restore, passes
     * this single file id to `mPresenter.deleteFiles(list, true)`, the same call the bottom
     * restore button makes.
     */
    private void showPreviewFailedInfo(long fileid) {
        final ArrayList<Long> list = new ArrayList<>();
        list.add(fileid);
        DialogBuilder2 helper = new DialogBuilder2();
        helper.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                mPresenter.deleteFiles(list, true);
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        helper.showDialog(getActivity(), R.string.alert_title, R.string.cannot_view_msg,
                R.string.quick_action_restore, R.string.cancel);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "recycle_bin_view_unsupported_file");

    }

    private void viewItem(CreatorCursorWrapper<CloudFile> cursor, int position) {
        // Column 3 of the loader's projection is passed to `FileType.isImage` to choose between
        // preview and the unsupported-file dialog.
        if (FileType.isImage(cursor.getString(3))) {
            viewImage(position, cursor);
        } else {
            showPreviewFailedInfo(cursor.createItem().getFileId());
        }
    }

    private void setEditModeTitle() {
        mTitleBar.setBackLayoutVisible(true);
    }

    /**
     * Switches the empty view from loading to the "no data" state, hides its upload and refresh
     * actions, and shows the title bar's right container so the clear action stays reachable.
     */
    private void refreshToEmptyPage() {
        if (mEmptyView == null || !isAdded()) {
            return;
        }
        mEmptyView.setLoadNoData(getString(R.string.recycle_bin_album_empty_msg), R.drawable.null_recycle);
        mEmptyView.setUploadVisibility(View.GONE);
        mEmptyView.setRefreshVisibility(View.GONE);
        mTitleBar.setRightContainerVisible(true);
    }

    /**
     * With no items it disables the right action, shows the empty page and hides the grid; with
     * items it does the reverse. In edit mode it also refreshes the "selected / total" counter
     * against the new item count.
     */
    private void refreshAdapterStatus(boolean isEmpty) {
        KernelLog.d(TAG, "refreshAdapterStatus" + isEmpty);
        if (isEmpty) {
            mTitleBar.setRightEnable(false);
            refreshToEmptyPage();
            mEmptyScrollView.setVisibility(View.VISIBLE);
            // The network check's result is unused; the call only runs the checker's own side
            // effects.
            new NetworkChecker(getApplicationContext()).checkNetwork();
            mRecycleView.setVisibility(View.GONE);
        } else {
            mTitleBar.setRightContainerVisible(false);
            mTitleBar.setRightEnable(true);

            mEmptyScrollView.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
            if (!isRecycleBinRenewalAlert) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_recycle_bin_renewal_alert");
                isRecycleBinRenewalAlert = true;
            }
        }
        if (!mViewMode) {
            mTitleBar.setSelectedNum(selectedItems.size(), getOperableCount());
        }
    }

    /**
     * True only in edit mode with a non-empty grid where the selection size equals the item count.
     * For example, 12 items and 12 selected gives true, and 11 gives false.
     */
    private boolean isAllItemSelected() {
        if (mViewMode) {
            return false;
        }
        int count = mCursorAdapter.getItemCount();
        if (count == 0) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            boolean selected = selectedItems.contains(i);
        }
        return selectedItems.size() == count;
    }

    @Override
    public void onGetFilesFinished(int resultCode, int fileNum) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The loader is created after the first server load finishes, and only once; later
        // completions find it present and just update the paging state.
        final Loader<CreatorCursorWrapper<CloudFile>> loader = getLoaderManager().getLoader(RECYCLE_ALBUM_LOADER_ID);

        if (loader == null) {
            getLoaderManager().initLoader(RECYCLE_ALBUM_LOADER_ID, null, this);
        }
        // A full page of 200 or more means more may follow. For example, 200 returned enables
        // load-more and shows the footer, while 150 hides it.
        mHasMore = fileNum >= 200;
        ((PullWidgetRecyclerView) mRecycleView).setLoadMoreEnabled(mHasMore);

        if (mHasMore) {
            mFooterView.setVisibility(View.VISIBLE);
            mFooterView.showFooterRefreshMore();
        } else {
            mFooterView.setVisibility(View.GONE);
        }

        dismissDialog();
        // From now on an empty cursor counts as a real empty bin rather than "still loading"; see
        // `refreshAdapter`.
        mIsServerLoadFinish = true;
    }

    @Override
    public void onClearBinFinished(int resultCode) {
        // Result code 2 shows a failure toast even if the activity is already going away; the
        // status update below needs a live activity.
        if (resultCode == 2) {
            ToastHelper.showAppResToast(R.string.recycle_bin_clear_failed);
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ViewModelProviders.of(activity).get(RecycleBinViewModel.class).updateservicestatus(activity, 1);
    }

    @Override
    public void onDeleteFilesFinished(int deleteType) {
        // Edit mode ends first, regardless of activity state, so the selection is snapshotted and
        // cleared before the service status refresh.
        cancelEditMode();
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ViewModelProviders.of(activity).get(RecycleBinViewModel.class).updateservicestatus(activity, 1);
    }

    @Override
    public void onRestoreFinished(int status) {
        dismissDialog();
        cancelEditMode();
    }

    @Override
    public void showRestoringDialog() {
        showLoadingDialog(R.string.restoring_file_msg);
    }

    /**
     * Looks views up in the inflated content root; `setupBottomBar` relies on this, so it only
     * works after `onCreateView`.
     */
    @Override
    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    private void initView(View view) {
        mEmptyScrollView = (ScrollView) view.findViewById(R.id.empty);
        mEmptyOperationHeader = view.findViewById(R.id.operation_bar_filelist);
        mEmptyView = (EmptyView) view.findViewById(R.id.empty_view);
        // The retry button reloads from offset 0 behind a non-cancellable loading dialog, and only
        // if the network is up.
        mEmptyView.setRefreshListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (new NetworkChecker(getApplicationContext()).checkNetwork()) {
                    showLoadingDialog(R.string.is_refreshing);
                    mPresenter.loadRecycleBinFiles(0);
                }
            }
        });

        mEmptyScrollView.setVisibility(View.GONE);

        mRecycleView = (PullWidgetRecyclerView) view.findViewById(R.id.listview);

        // The footer is attached before the adapter is set, so it is present from the first
        // layout.
        initRecycleViewFooter();

        mRecycleView.setLayoutManager(mDateLayoutManager);
        setListAdapter();
        // Needs the grid found above; it adds the VIP alert as a header.
        initRecycleBinAlertView();
        mCursorAdapter.setOnItemClickListener(this);
        mCursorAdapter.setOnItemLongClickListener(this);

        // The same sort order is used by the cursor loader and the image preview, which keeps
        // preview positions aligned with the grid.
        mSort = CloudFileContract.Files.DEFAULT_SORT_ORDER;

        ViewStub stub = (ViewStub) view.findViewById(R.id.bottom_view_stub);
        stub.setLayoutResource(R.layout.recycle_bin_bottom_bar);
        // The bottom bar is inflated from a stub here, so `setupBottomBar` can find its buttons.
        stub.inflate();
        setupBottomBar();
    }

    private void initRecycleViewFooter() {
        mFooterView = (PullDownFooterView)
                (getActivity().getLayoutInflater().inflate(R.layout.feedlist_footer, null));
        mFooterView.setOnFooterViewClickListener(new PullDownFooterView.OnFooterViewClickListener() {
            @Override
            public void onFooterRefresh() {

            }

            @Override
            public void onFooterLoadMore() {
                mFooterView.showFooterRefreshing();
                int loadMoreStart = mCursorAdapter.getItemCount();
                mPresenter.loadRecycleBinFiles(loadMoreStart);
                KernelLog.d(TAG, "loadMore " + loadMoreStart);
            }
        });
        ((PullWidgetRecyclerView) mRecycleView).addFooterView(mFooterView);
    }

    private void setListAdapter() {
        // The adapter gets this fragment as its view contract and a span of 4, matching the grid's
        // four columns.
        mCursorAdapter = new RecycleBinAlbumAdapter(this, 4);
        mRecycleView.setAdapter(mCursorAdapter);
    }

    private void initListener() {
        initTitleBarListener();
    }

    private void initTitleBarListener() {
        // The title bar belongs to the hosting activity; this binds its click, select-type and
        // selected-mode callbacks to this fragment.
        mTitleBar = (RecycleBinColapseTitleBar) ((BaseActivity) getActivity()).getCollapsingTitleBar();
        mTitleBar.setClickListener(RecycleBinAlbumFragment.this);
        mTitleBar.setSelectTypeListener(RecycleBinAlbumFragment.this);
        mTitleBar.setSelectedModeListener(RecycleBinAlbumFragment.this);

        final RecycleBinAlbumAdapter fileAdapter = mCursorAdapter;

        // On an empty grid the right container is shown so the clear action is reachable;
        // `mCursorAdapter` is still null on the first call from `onViewCreated`, so this check
        // only acts on later calls.
        if (fileAdapter != null && fileAdapter.getItemCount() == 0) {
            mTitleBar.setRightContainerVisible(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            // The activity-owned title bar may have been given to another fragment's listeners
            // while this one was hidden, so they are bound again when it shows.
            initListener();
        }

        // Restores the load-more footer when 200 or more items are loaded, matching the threshold
        // used in `onGetFilesFinished`.
        if (mFooterView != null && mCursorAdapter != null && mCursorAdapter.getItemCount() >= 200) {
            mFooterView.setVisibility(View.VISIBLE);
            mFooterView.showFooterRefreshMore();
        }
    }

    @Override
    public Loader<CreatorCursorWrapper<CloudFile>> onCreateLoader(int loaderId, Bundle args) {
        KernelLog.d(TAG, "onCreateLoader uri:" + mUri + ", mSort :" + mSort);
        switch (loaderId) {
            case RECYCLE_ALBUM_LOADER_ID: {
                // The loader wraps each row as a `CloudFile` through its factory; the 400 ms
                // update throttle merges bursts of database changes into fewer reloads.
                ObjectCursorLoader<CloudFile> cursorLoader = new ObjectCursorLoader<CloudFile>(
                        getApplicationContext(), mUri, CloudFileContract.RecycleBinQuery.PROJECTION,
                        null, null, mSort, CloudFile.FACTORY);
                cursorLoader.setUpdateThrottle(400);
                return cursorLoader;
            }
            default:
                break;
        }
        // Unknown loader ids get no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<CreatorCursorWrapper<CloudFile>> cursorLoader, CreatorCursorWrapper<CloudFile> data) {

        switch (cursorLoader.getId()) {
            case RECYCLE_ALBUM_LOADER_ID: {
                // A null cursor counts as zero items, which ends edit mode in
                // `updateSelectModeOnDataChange`.
                int itemSize = data == null ? 0 : data.getCount();
                refreshAdapter(cursorLoader, data);
                updateSelectModeOnDataChange(itemSize);
            }
            break;
            default:
                break;
        }

    }

    /**
     * Keeps the selection valid after the data changes. An empty result leaves edit mode; a
     * select-all selects every new position; otherwise positions past the new end are dropped. For
     * example, {1, 5, 9} with 6 items becomes {1, 5}.
     */
    private void updateSelectModeOnDataChange(int itemSize) {
        if (mViewMode) {
            return;
        }
        if (itemSize == 0) {
            cancelEditMode();
        } else {
            if (mIsAllSelected) {
                selectedItems.clear();
                selectSupportItem();
            } else {
                for (Iterator<Integer> iterator = selectedItems.iterator(); iterator.hasNext(); ) {
                    Integer pos = iterator.next();
                    KernelLog.d(TAG, "pos " + pos);
                    if (pos >= itemSize) {
                        iterator.remove();
                    }
                }
            }
            updateEditView();
        }
    }

    private void selectSupportItem() {
        int count = mCursorAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            selectedItems.add(i);
        }
    }

    private void refreshAdapter(Loader<CreatorCursorWrapper<CloudFile>> cursorLoader, CreatorCursorWrapper<CloudFile> data) {
        // This count is taken from the old cursor before the swap.
        int fileNum = mCursorAdapter.getItemCount();

        mCursorAdapter.swapCursor(data);

        KernelLog.d(TAG, "refreshAdapter " + mIsServerLoadFinish);
        int itemCount = data == null ? 0 : data.getCount();
        // An empty cursor shows loading again while more pages are expected. It shows the empty
        // page only once the server load has finished; otherwise the current loading state stays.
        if (itemCount == 0) {
            if (mHasMore) {
                showEmptyLoading();
            } else {
                if (mIsServerLoadFinish) {
                    refreshAdapterStatus(true);
                }
            }
        } else {
            refreshAdapterStatus(false);
        }
    }

    public boolean mIsServerLoadFinish;

    @Override
    public void onLoaderReset(Loader<CreatorCursorWrapper<CloudFile>> cursorLoader) {
        // Drops the adapter's cursor when the loader resets, so no closed cursor is read.
        mCursorAdapter.changeCursor(null);
    }

    /**
     * Hides the grid behind the loading empty view and starts a first-page server load; it needs
     * `mTitleBar` and `mEmptyView` already bound.
     */
    private void showEmptyLoading() {
        mTitleBar.setRightEnable(false);

        mEmptyScrollView.setVisibility(View.VISIBLE);
        if (mRecycleView != null) {
            mRecycleView.setVisibility(View.GONE);
        }
        mEmptyView.setLoading(R.string.loading);

        refreshListView();
    }

    /**
     * A position of 0 or more is selected immediately, as for a long-press; -1 enters edit mode
     * with nothing selected, as for the title bar's select action.
     */
    public void showEditModeView(int selectedPos) {
        changeListToEditMode();
        if (selectedPos >= 0) {
            setEditModeTitle();
            int pos = selectedPos;
            selectedItems.add(pos);
        }
        if (!selectedItems.isEmpty()) {
            setEditButtonsEnable(true);
        }
        mTitleBar.switchToEditMode();
        mTitleBar.setSelectedNum(selectedItems.size(), getOperableCount());
    }

    /**
     * An empty selection resets the counter to 0 and disables the buttons; otherwise the buttons
     * are enabled and the counter updated.
     */
    private void updateEditView() {
        if (selectedItems.isEmpty()) {
            deselectAll();
        } else {
            setEditButtonsEnable(true);
            setEditModeTitle();
            mTitleBar.setSelectedNum(selectedItems.size(), getOperableCount());
        }
    }

    /**
     * Returns 0 before the adapter exists, so counters stay valid during setup.
     */
    private int getOperableCount() {
        if (mCursorAdapter == null) {
            return 0;
        }

        return mCursorAdapter.getItemCount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Maps selected positions to file ids through the adapter, skipping positions whose cursor is
     * missing or empty. The id order follows the `HashSet` iteration, not the grid order.
     */
    final ArrayList<Long> getSelectedFileIds() {
        ArrayList<Long> list = new ArrayList<Long>();
        for (int pos : selectedItems) {
            CreatorCursorWrapper<CloudFile> cursor = mCursorAdapter.getItem(pos);
            if (cursor != null && cursor.getCount() > 0) {
                list.add(cursor.createItem().getFileId());
            }
        }
        return list;
    }

    @Override
    public boolean onBackKeyPressed() {
        back();
        return true;
    }

    @Override
    public void onCancelClick() {
        back();
    }

    @Override
    public void onSelectAllClick() {
        selectAll();
    }

    private void setupGridLayoutManager() {
        mDateLayoutManager = new GridLayoutManager(getContext(), 4);
    }

    public void setEditButtonsEnable(boolean enabled) {
        mRestoreButton.setEnabled(enabled);
        mDeleteButton.setEnabled(enabled);
    }

    private void setupBottomBar() {
        bottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        bottomBarView.setVisibility(View.GONE);
        mRestoreButton = (Button) findViewById(R.id.btn_to_restore);
        mRestoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRestoreButtonClick();
            }
        });
        mDeleteButton = (Button) findViewById(R.id.btn_to_delete);
        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteButtonClick();
            }
        });
    }

    final void onRestoreButtonClick() {
        // Sends the selected ids to `mPresenter.deleteFiles(ids, true)`, the same call the
        // unsupported-file dialog's restore button makes.
        mPresenter.deleteFiles(getSelectedFileIds(), true);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_edit_restore");

    }

    final void onDeleteButtonClick() {
        deleteItems();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_edit_delete");
    }

    /**
     * After confirmation, the selected ids are stored in `mTmpSelectedToDeleteFiles` and passed to
     * `mPresenter.restoreFiles(list, 2)`. Storing them lets request 352 in `onActivityResult`
     * repeat the same call.
     */
    private void deleteItems() {
        DialogBuilder2 helper = new DialogBuilder2();
        helper.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                ArrayList<Long> list = getSelectedFileIds();
                mTmpSelectedToDeleteFiles = list;
                mPresenter.restoreFiles(list, 2);
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        helper.showDialog(getActivity(), R.string.alert_title,
                R.string.delete_confirm_msg, R.string.ok, R.string.cancel);
    }

    /**
     * Asks for confirmation before the presenter clears the whole bin; cancelling does nothing.
     */
    private void clearRecycleBin() {
        DialogBuilder2 helper = new DialogBuilder2();
        helper.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                mPresenter.clearRecycleBin();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_clear");
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        helper.showDialog(getActivity(), R.string.alert_title,
                R.string.clear_recycle_bin_confirm_msg, R.string.ok, R.string.cancel);
    }

    /**
     * Returns without a second dialog while one is showing. The key listener returns true for
     * BACK, so the dialog consumes it instead of being dismissed.
     */
    final void showLoadingDialog(int msgResId) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = LoadingDialog.show(getActivity(), getString(msgResId));
        // Disable cancel dialog with BACK.
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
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

    /**
     * Builds the non-cancellable restore dialog at the current `mProgress` and registers the
     * progress receiver. Its hide button moves progress into an ongoing notification with task
     * type 3, then dismisses the dialog, which also unregisters the receiver.
     */
    @Override
    public void showRestoreProgressDialog() {
        DialogBuilder2 builder = new DialogBuilder2();
        final FragmentActivity activity = getActivity();
        // Without a live activity no dialog is built and the receiver is not registered.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mAsyncProgressDialog = builder.createProgressDialog(activity,
                R.string.quick_action_restore,
                R.string.filemanage_hide_dialog,
                -1,
                R.layout.file_manager_progress_dialog_layout
        );

        mProgressText = (TextView) mAsyncProgressDialog.findViewById(R.id.progress_text);
        mProgressText.setText(mProgress + "%");

        TextView desc = (TextView) mAsyncProgressDialog.findViewById(R.id.desc_text);
        ImageView rightImageView = (ImageView) mAsyncProgressDialog.findViewById(R.id.right_image);
        ImageView leftImageView = (ImageView) mAsyncProgressDialog.findViewById(R.id.left_image);
        desc.setText(R.string.restoring_file_msg);
        leftImageView.setImageResource(R.drawable.filemanager_delete_icon);
        rightImageView.setImageResource(R.drawable.filemanager_folder_icon);
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                String statusBarText = getString(R.string.restoring_file_msg);
                // Type 3 matches the restore branch the receiver uses when it picks its toast
                // messages.
                FileManagerNotificationCaller.showFileManagerOngoingNotify(activity, statusBarText, mProgress, 3);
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

    /**
     * Delete counterpart of the restore dialog; hiding it posts the notification with task type 4
     * instead of 3.
     */
    @Override
    public void showDeleteProgressDialog() {
        DialogBuilder2 builder = new DialogBuilder2();
        mAsyncProgressDialog = builder.createProgressDialog(getActivity(),
                R.string.quick_action_delete,
                R.string.filemanage_hide_dialog,
                -1,
                R.layout.recycle_bin_delete_progress_dialog_layout
        );
        mProgressText = (TextView) mAsyncProgressDialog.findViewById(R.id.progress_text);
        mProgressText.setText(mProgress + "%");
        TextView desc = (TextView) mAsyncProgressDialog.findViewById(R.id.desc_text);
        desc.setText(R.string.filemanager_delete_running);
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                String statusBarText = getString(R.string.filemanager_delete_running);
                FileManagerNotificationCaller.showFileManagerOngoingNotify(getActivity(), statusBarText, mProgress, 4);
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

    /**
     * Unregistration is posted to the next message-loop turn, so it runs after the current
     * callback, such as `onReceive`, has returned.
     */
    final void dismissAsyncProgressDialog() {
        if (mAsyncProgressDialog != null && mAsyncProgressDialog.isShowing()) {
            mAsyncProgressDialog.dismiss();
        }
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                unregisterReceiver();
            }
        });
    }

    /**
     * Registers the receiver for the file-manager progress action with priority 100, and only
     * senders holding the given permission can reach it. The flags are set first, so a second call
     * returns early.
     */
    public void registerReceiver() {
        if (mReceiverRegistered) {
            return;
        }
        mFirstBroadcast = true;
        mReceiverRegistered = true;
        IntentFilter filter = new IntentFilter("com.baidu.netdisk.ACTION_FILE_MANAGER_PROGRESS");
        filter.setPriority(100);
        getActivity().registerReceiver(mFileManagerReceiver, filter, "com.baidu.netdisk.lite.permission.BROADCAST", null);

    }

    /**
     * Clears the flag before unregistering, so a repeat call, such as the one from `onDestroy`
     * after a dismissal, returns early.
     */
    public void unregisterReceiver() {
        if (!mReceiverRegistered) {
            return;
        }
        mReceiverRegistered = false;
        getActivity().unregisterReceiver(mFileManagerReceiver);
    }

    @Override
    public void onSyncError(boolean uriChaged, int offlineState) {
    }

    /**
     * Uses the entry source passed to `RecycleBinActivity` when hosted there; otherwise it falls
     * back to the recycle-bin renewal value from `PrivilegeCaller`.
     */
    private int getExtraFrom() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof RecycleBinActivity) {
            return ((RecycleBinActivity) activity).getExtraFrom();
        }

        return PrivilegeCaller.getVipActivity2FromRecycleBinRenewal();
    }

    @Override
    public void onItemLongClick(View view, int type, int position) {
        // A long-press enters edit mode with the pressed item selected; in edit mode it is
        // ignored, because taps already toggle selection.
        if (mViewMode) {
            showEditModeView(position);
            mCursorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int type, int position) {
        if (mViewMode) {
            // Debounces previews. With clicks at 1000 ms and 1300 ms the second is ignored; a
            // click at 1600 ms is accepted, because only accepted clicks update the timestamp.
            long curTime = System.currentTimeMillis();
            if (curTime - mLastItemClickTime < ITEM_CLICK_INTERVAL) {
                return;
            }
            mLastItemClickTime = curTime;
            CreatorCursorWrapper<CloudFile> cursor = mCursorAdapter.getItem(position);
            if (cursor == null || position < 0) {
                KernelLog.w(TAG, "onItemClick item is null ,position:" + position);
                return;
            }
            viewItem(cursor, position);
        } else {
            // In edit mode a tap toggles the item, and only that cell is redrawn.
            selectItem(position);
            mCursorAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 返回当前是否浏览模式
     *
     * @return boolean true:浏览模式，false：编辑模式
     */
    @Override
    public boolean isViewMode() {
        return mViewMode;
    }

    /**
     * 返回该位置的文件item是否选中
     *
     * @param position item位置
     */
    @Override
    public boolean isSelected(int position) {
        return selectedItems.contains(position);
    }

    @Override
    public void selectItem(int position) {
        // Boxed to `Integer` so `remove` removes the element rather than calling the index
        // overload. Any deselection also cancels the select-all flag.
        Integer pos = position;
        if (!selectedItems.contains(pos)) {
            selectedItems.add(pos);
        } else {
            selectedItems.remove(pos);
            mIsAllSelected = false;
        }
        updateEditView();
    }

    @Override
    public void switchToSelect() {
        if (mViewMode) {
            showEditModeView(-1);
            mCursorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Totals file sizes from the snapshot taken when edit mode ended, not from the live selection,
     * for the no-space guide shown after a failed task.
     */
    final long getSelectedFileSizes() {
        long totalSize = 0;
        for (int pos : mSelectedItems) {
            CreatorCursorWrapper<CloudFile> cursor = mCursorAdapter.getItem(pos);
            if (cursor != null && cursor.getCount() > 0) {
                totalSize += cursor.createItem().getSize();
            }
        }
        return totalSize;
    }

    @Override
    public void onLeftButtonClicked() {
        back();
    }

    @Override
    public void onRightEditButtonClicked() {
        // The clear dialog is not offered while the presenter reports a running task.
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
}
