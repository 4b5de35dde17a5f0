/*
 * Handles a pending request to act on one of the user's own cloud files, read from three
 * GlobalConfig keys (operation type, account id, fsid). onCreate validates those keys, asks for
 * storage permission, then findFile either checks the logged-in account and requests the file's
 * metadata or shows an account-switch dialog. FileInfoResultReceiver stores the returned CloudFile
 * in mFileWrapper and builds the info and operation fragments, and onDownload later enqueues that
 * file and jumps to the transfer list. clearDownloadInfoValue removes the shared GlobalConfig keys
 * on the download, back, cancel and lookup-failure paths.
 */
package com.baidu.netdisk.wap.launch.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountChangeHandler;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.CloudFileManager;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transferlist.ActivityDownloadTaskManager;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;
import com.baidu.netdisk.ui.transfer.M3uFileDownloadHelper;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;

public class SelfFileWapInfoActivity extends BaseActivity implements View.OnClickListener, ICommonTitleBarClickListener,
        FileOpFragment.OnOperateInteractionListener {
    public static final String TAG = "SelfFileWapInfo";

    /**
     * Operation type read from KEY_SELF_FILE_OP_TYPE; initFragments adds fragments only when it
     * equals 257.
     */
    public int mType;
    /**
     * Account id read from WAP_SELF_FILE_UK; findFile compares it with the logged-in uid.
     */
    public long mUk;
    public String mFsid;

    /**
     * Created in onCreate only after getData succeeds, so the download paths can rely on it being
     * set.
     */
    public IDownloadTaskManager mDownloadManager;

    public EmptyView mEmptyView;
    /**
     * Shown right after the file-list request is sent; FileInfoResultReceiver cancels it and
     * resets it to null.
     */
    public Dialog mLoadingDialog;
    /**
     * Stays null until the lookup returns result code 1 with a parcelable; onDownload does nothing
     * while it is null.
     */
    public CloudFile mFileWrapper;
    public Dialog mShowIdentiyInfoDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // When the GlobalConfig request is missing or invalid, the activity finishes without
        // creating the download manager or touching permissions.
        boolean isExtrasExist = getData();
        if (!isExtrasExist) {
            finish();
            return;
        }

        mDownloadManager = new ActivityDownloadTaskManager(this);

        DebugLog.debug(TAG, "mUk = " + mUk);
        DebugLog.debug(TAG, "mFsid = " + mFsid);
        PermissionPresenter permissionPresenter = new PermissionPresenter(this);
        // If requestStoragePermission returns false the lookup starts immediately; otherwise
        // findFile runs later from onActivityResult for request code 1000.
        if (!permissionPresenter.requestStoragePermission()) {
            findFile();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // The activity finishes only when a RESULT_OK reply carries data explicitly reporting
            // not all permissions granted; a cancelled result or null data still falls through to
            // findFile.
            if (resultCode == RESULT_OK && data != null
                    && !data.getBooleanExtra("key_all_permission_granted", false)) {
                finish();
            } else {
                findFile();
            }
        }
    }

    private void findFile() {
        // The id must be positive and equal the logged-in uid; for example mUk 42 with uid 42
        // sends the request, while uid 7 shows the account dialog instead.
        if (mUk == AccountUtils.getInstance().getBaiduUid() && mUk > 0) {
            CloudFileManager cloudFileManager = (CloudFileManager)getService("cloud_file_service");
            FileInfoResultReceiver resultReceiver = new FileInfoResultReceiver(this, new Handler());
            cloudFileManager.requestFileList(mFsid, resultReceiver);
            // The loading dialog appears after the request is sent; the receiver cancels it when
            // the result arrives on the main-thread Handler.
            mLoadingDialog = LoadingDialog.show(SelfFileWapInfoActivity.this);
        } else {
            showIdentityInfoDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_file_wap_info;
    }

    @Override
    public void initView() {
        // An existing title bar is reused; one is created only when none exists yet.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setTopTitleBarClickListener(this);
        // The right button stays disabled, matching the empty onRightButtonClicked.
        mTitleBar.setRightEnable(false);
        mTitleBar.setMiddleTitle(R.string.share_download_to_phone);

        mEmptyView = (EmptyView)findViewById(R.id.empty_view);
        // Clicks on the empty view go to onClick, which calls refresh.
        mEmptyView.setRefreshListener(this);
    }

    /**
     * All three keys must exist and the values must pass checks; for example a uk of 0 or an empty
     * fsid returns false even though the keys are present.
     */
    private boolean getData() {
        boolean isExtrasExist = false;
        if (GlobalConfig.getInstance().has("WAP_SELF_FILE_UK")
                && GlobalConfig.getInstance().has("WAP_SELF_FILE_FSID")
                && GlobalConfig.getInstance().has("KEY_SELF_FILE_OP_TYPE")) {
            mType = GlobalConfig.getInstance().getInt("KEY_SELF_FILE_OP_TYPE");
            mUk = GlobalConfig.getInstance().getLong("WAP_SELF_FILE_UK");
            mFsid = GlobalConfig.getInstance().getString("WAP_SELF_FILE_FSID");

            if (mUk > 0 && !TextUtils.isEmpty(mFsid)) {
                isExtrasExist = true;
            }
        }

        return isExtrasExist;
    }

    /**
     * Clears the pending request, opens the transfer list on tab 0, and finishes this activity.
     */
    final void afterStartDownload() {
        clearDownloadInfoValue();
        startActivity(TransferListTabActivity.getTransferActivityIntent(this, 0));
        finish();
    }

    private void initFragments(CloudFile fileInfo) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // For any type other than 257 no fragment is added, so an empty transaction is committed
        // and only the layout shows.
        if (mType == 257) {
            // file info fragment
            FileInfoFragment fileInfoFragment = FileInfoFragment.newInstance(fileInfo);
            transaction.replace(R.id.file_info_area, fileInfoFragment, "FileInfoFragment");
            // file op fragment
            FileOpFragment fileOpFragment = FileOpFragment.newInstance();
            transaction.replace(R.id.file_op_area, fileOpFragment, "FileOpFragment");
        }

        // The commit is skipped while destroying; commitAllowingStateLoss is used because the
        // network result may arrive after instance state has been saved.
        if (!isDestroying()) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Holds the activity through a weak reference, so onResult receives a non-null target and a
     * pending request does not keep a closed activity alive.
     */
    private static class FileInfoResultReceiver extends WeakRefResultReceiver<SelfFileWapInfoActivity> {

        public FileInfoResultReceiver(final SelfFileWapInfoActivity reference, final Handler handler) {
            super(reference, handler);
        }

        @Override
        public void onResult(@NonNull SelfFileWapInfoActivity target, int resultCode, Bundle resultData) {
            // Results that arrive while the activity is finishing are dropped, leaving fragments
            // and dialogs untouched.
            if (target.isFinishing()) {
                return;
            }

            if (target.mLoadingDialog != null && target.mLoadingDialog.isShowing()) {
                target.mLoadingDialog.cancel();
                target.mLoadingDialog = null;
            }

            // Code 1 is the success branch; if the parcelable under the result key is null,
            // nothing is shown and the loading dialog is already gone.
            if (resultCode == 1) {
                target.mFileWrapper = resultData.getParcelable("com.baidu.netdisk.RESULT");
                if (null != target.mFileWrapper) {
                    target.initFragments(target.mFileWrapper);
                }

            } else {
                // On failure the activity stays open with a toast and the error empty view, but
                // the stored request is cleared so it is not replayed.
                ToastHelper.showResToast(target.getApplicationContext(), R.string.p2pcloud_sharefile_fileinfo_error);
                target.showEmptyView(R.string.p2pcloud_sharefile_fileinfo_error);
                target.clearDownloadInfoValue();
            }
        }
    }

    private void showEmptyView(@StringRes int res) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setEmptyText(res);
        // The refresh control is hidden, since refresh has no body.
        mEmptyView.setRefreshVisibility(View.GONE);
    }

    private void showIdentityInfoDialog() {
        DialogBuilder builder = new DialogBuilder();
        // OK logs the user out so another account can be chosen; cancel drops the request and
        // closes the activity.
        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                if (mShowIdentiyInfoDialog != null && !mShowIdentiyInfoDialog.isShowing()) {
                    mShowIdentiyInfoDialog.dismiss();
                }
                // The logout event is recorded and statistics flushed before logout runs.
                NetdiskStatisticsLog.recordOldEvent("logout_count");
                StatisticsManager.getInstance().flushAll();
                AccountChangeHandler.logout(SelfFileWapInfoActivity.this, true, 0);
            }

            @Override
            public void onCancelBtnClick() {
                clearDownloadInfoValue();
                finish();
            }
        });

        String strChangeAccount = getString(R.string.authenticator_change_account_button);
        mShowIdentiyInfoDialog = builder.showTwoButtonDialog(this, strChangeAccount,
                getString(R.string.wap_change_account_content), strChangeAccount,
                getString(R.string.cancel_downloading));

        // The back key is consumed so the dialog can only be closed through one of its two
        // buttons.
        mShowIdentiyInfoDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onBackButtonClicked() {
        clearDownloadInfoValue();

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        clearDownloadInfoValue();

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_view:
                refresh();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRightButtonClicked(View v) {

    }

    @Override
    public void onDownload() {
        if (mFileWrapper != null) {
            ArrayList<CloudFile> files = new ArrayList<>();
            files.add(mFileWrapper);
            if (FileType.isVideo(mFileWrapper.getFileName())) {
                M3uFileDownloadHelper helper = new M3uFileDownloadHelper(mCallBack, files, null, null, null, null,
                        null);
                if (helper.collectPcsVideos()) {
                    helper.showDownloadDialog(SelfFileWapInfoActivity.this);
                } else {
                    NetworkVerifier.reset();
                    IDownloadProcessorFactory downloadProcessorFactory = TransferServiceFactory
                            .createCloudFileDownloadProcessorFactory(files,
                                    1, null, new RejectAddTaskListener());
                    mDownloadManager.addTasksWithReceiver(files, downloadProcessorFactory, null, 0);
                    afterStartDownload();
                }
            } else {
                IDownloadProcessorFactory factory = TransferServiceFactory.createCloudFileDownloadProcessorFactory(
                        files, 1, null, new RejectAddTaskListener());
                mDownloadManager.addTasksWithReceiver(files, factory, null, 0);
                afterStartDownload();
            }
        }
    }

    /**
     * Cancelling the dialog does nothing, so the activity stays open and the user can try again.
     */
    public IM3u8PcsFileDownloadDialogCallback mCallBack = new IM3u8PcsFileDownloadDialogCallback() {
        @Override
        public void onDialogCancelled() {

        }

        @Override
        public void onPcsDownloadConfirmed(ArrayList<CloudFile> allPcsCloudFiles,
                                           ArrayList<CloudFile> netdiskDownloadFiles,
                                           Object downloadM3uSourceFileCallback, Object shareFileCallback,
                                           Object guideSaveCallback, Object dialog) {
            NetworkVerifier.reset();
            // Tasks are added only for a non-empty list, but afterStartDownload runs either way,
            // so the activity still moves to the transfer list.
            if (!CollectionUtils2.isEmpty(allPcsCloudFiles)) {
                IDownloadProcessorFactory downloadProcessorFactory = TransferServiceFactory
                        .createCloudFileDownloadProcessorFactory(allPcsCloudFiles,
                                1, null, new RejectAddTaskListener());
                mDownloadManager.addTasksWithReceiver(allPcsCloudFiles, downloadProcessorFactory, null, 0);
            }

            afterStartDownload();
        }

        @Override
        public void onPcsDownloadRequested(ArrayList<CloudFile> cloudFiles,
                                           ArrayList<CloudFile> netdiskDownloadFiles,
                                           Object downloadM3uSourceFileCallback, Object shareFileCallback,
                                           Object guideSaveCallback, Object dialog) {
            NetworkVerifier.reset();
            // Same as the confirmed path except the processor factory is created with 2 instead of
            // 1.
            if (!CollectionUtils2.isEmpty(cloudFiles)) {
                IDownloadProcessorFactory downloadProcessorFactory = TransferServiceFactory
                        .createCloudFileDownloadProcessorFactory(cloudFiles,
                                2,
                                null, new RejectAddTaskListener());
                mDownloadManager.addTasksWithReceiver(cloudFiles, downloadProcessorFactory, null,
                        0);
            }

            afterStartDownload();
        }
    };

    private void refresh() {

    }

    /**
     * Removes the three request keys and commits asynchronously, so a later launch does not pick
     * up a stale request.
     */
    final void clearDownloadInfoValue() {
        GlobalConfig.getInstance().remove("KEY_SELF_FILE_OP_TYPE");
        GlobalConfig.getInstance().remove("WAP_SELF_FILE_UK");
        GlobalConfig.getInstance().remove("WAP_SELF_FILE_FSID");
        GlobalConfig.getInstance().asyncCommit();
    }

}
