/*
 * Shows the files behind a share link so the user can save them to their own cloud space or
 * download them, depending on the mode read from the launching intent. onCreate reads the extras
 * through getData and then calls initData. initData either resolves a short share URL through
 * LocalResultReceiver or directly requests the file list through ShareListResultReceiver. The list
 * result goes to initFragment, which adds a list or single-file fragment plus a save or download
 * fragment. Selection and navigation events come back through the listener methods, and the
 * chosen-item getters let those fragments read the current selection.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.ShareConstantFacade;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.CopyByUserFragmentView;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.view.Wap2NetdiskConstant;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享发过来的文件
 */

public class ShareLinkActivity extends BaseActivity implements MutilShareFileFragment.ListItemClickListener,
    MutilShareFileFragment.OnArticleSelectedListener, CopyByUserFragmentView.OnSaveResultListener,
    Wap2NetdiskConstant, ICommonTitleBarClickListener {

    public static final String TAG = "ShareLinkActivity";
    public CloudFile mFile;
    /**
     * Starts as MODE_SAVE and keeps that value when the intent's mode string is neither
     * "action.SAVE" nor "action.DOWNLOAD"; getData may later change it to one of the four MODE_
     * constants.
     */
    public int mCurrentMode = MODE_SAVE;
    public DownloadOPFragment mDownloadOPFragment;

    public SingleShareFileFragment mSingleShareFileFragment;
    public String mShareId;
    public String mSurl;
    public String mUserKey;
    public String mUserName;
    public String mSharePath;
    public String mPrivateKey;
    public EmptyView mEmptyView;
    public Dialog mLoadingDialog;
    public MutilShareFileFragment mMutilShareFileFragment;
    public CopyByUserFragmentView mCopyByUserFragment;
    /**
     * Stays -1 unless the intent carries "open_from". The starters below put 1 (personal page,
     * file passed in) or 2 (short URL); 0 triggers a statistics event in getData.
     */
    public int mFromWhere = -1;
    public static final int MODE_SAVE = 0;
    public static final int MODE_DOWN = 1;
    public static final String KEY_MODE = "shareMode";
    public static final String KEY_PRIVATEKEY = "privateKey";
    public static final String EXTRA_SHARE_ERROR_CODE = "extra_share_error_code";
    /**打开成功*/
    public static final int ERROR_OK = 0;
    /**文件已被删除*/
    public static final int ERROR_DELETED = 1;
    /**用户取消*/
    public static final int ERROR_CANCELED = 2;
    /**用户空间不足*/
    public static final int ERROR_NO_SPACE = 3;

    /**
     * The album variants are chosen in getData whenever an "ALBUM_ID" extra is present, on top of
     * the save or download action.
     */
    public static final int MODE_SAVE_ALBUM = 2;
    public static final int MODE_DOWN_ALBUM = 3;

    /**
     * Hides the loading state when the share list request ends and maps network errors to a message.
     */
    public ResultCallback mShareListResultView
        = new ResultCallback(this) {

        // Success only needs to dismiss the loading UI here; the list itself is handled by
        // ShareListResultReceiver.onSuccess.
        @Override
        public void onSuccess(@Nullable Bundle bundle) {
            super.onSuccess(bundle);
            hideLoading();
        }

        @Override
        public void hideLoading() {
            // Both indicators are cleared because the request may come from the first load
            // (dialog) or from folder navigation inside the list fragment.
            if (mMutilShareFileFragment != null) {
                mMutilShareFileFragment.cancelLoading();
            }
            // Cancelling a dialog whose activity is finishing or destroyed could fail on a dead
            // window, so the dialog is left alone in that case.
            if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
                mLoadingDialog.cancel();
            }
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int resultCode,
                                  @NonNull Bundle resultData, @NonNull Activity context) {
            // Network failures get the app's own message; every other error type uses the base
            // class text.
            if (errorType == ErrorType.NETWORK_ERROR) {
                return context.getString(R.string.network_exception_message);
            }
            return super.getErrorMessage(errorType, resultCode, resultData,
                    context);
        }
    };

    /**
     * Receives the file list of a share and feeds it to initFragment, while mShareListResultView
     * handles the loading UI.
     */
    private static class ShareListResultReceiver
        extends BaseResultReceiver<ShareLinkActivity> {
        public static final String TAG = "ShareLinkActivity.ShareListResultReceiver";

        public ShareListResultReceiver(@NonNull ShareLinkActivity shareLinkActivity, @NonNull Handler handler) {
            super(shareLinkActivity, handler, shareLinkActivity.mShareListResultView);
        }

        @Override
        public boolean onInterceptResult(
            @NonNull ShareLinkActivity shareLinkActivity,
            int resultCode, Bundle resultData) {
            if (shareLinkActivity.isFinishing()) {
                return !super.onInterceptResult(shareLinkActivity, resultCode, resultData);
            }
            return super.onInterceptResult(shareLinkActivity, resultCode, resultData);
        }

        @Override
        public boolean onFailed(
            @NonNull ShareLinkActivity shareLinkActivity, @NonNull ErrorType errorType, int resultCode,
            @NonNull Bundle resultData) {
            // Network errors show a retryable page; every other failure shows the expired-link
            // page through showError.
            if (errorType == ErrorType.NETWORK_ERROR) {
                shareLinkActivity.showNetError();
            } else {
                shareLinkActivity.showError(resultCode);
            }

            return super.onFailed(shareLinkActivity, errorType, resultCode, resultData);
        }

        @Override
        public void onSuccess(
            @NonNull ShareLinkActivity shareLinkActivity, @Nullable Bundle resultData) {
            super.onSuccess(shareLinkActivity, resultData);

            // Without a bundle there is no list to show, so the current screen is kept.
            if (resultData == null) {
                return;
            }

            // Any error page from an earlier failed attempt is hidden before the list is shown.
            shareLinkActivity.mEmptyView.setVisibility(View.GONE);
            // The bundle must know the CloudFile class loader before Parcelable items can be read
            // back out of it.
            resultData.setClassLoader(CloudFile.class.getClassLoader());
            ArrayList<CloudFile> list =
                resultData.getParcelableArrayList("com.baidu.netdisk.RESULT");
            // initFragment also returns early on a null list, so a result without this key changes
            // nothing more.
            shareLinkActivity.initFragment(list);
        }


    }

    /**
     * Resolves a short share URL into a share id and user key, then starts the normal list request
     * with them. It passes no callback to the base class, so onFailed clears the loading UI
     * itself.
     */
    private static class LocalResultReceiver
        extends BaseResultReceiver<ShareLinkActivity> {
        private LocalResultReceiver(@NonNull ShareLinkActivity shareLinkActivity, @NonNull Handler handler) {
            super(shareLinkActivity, handler, null);
        }

        @Override
        public boolean onInterceptResult(
            @NonNull ShareLinkActivity shareLinkActivity,
            int resultCode, @Nullable Bundle resultData) {
            if (shareLinkActivity.isFinishing()) {
                return !super.onInterceptResult(shareLinkActivity, resultCode, resultData);
            }
            // Substituting an empty bundle lets the two reads below return null instead of
            // throwing.
            if (resultData == null) {
                resultData = Bundle.EMPTY;
            }
            // The id and key are stored before the base class dispatches the result, so onSuccess
            // can already use them for the list request.
            shareLinkActivity.mShareId = resultData.getString("com.baidu.netdisk.share.extra.SHARE_ID");
            shareLinkActivity.mUserKey = resultData.getString("com.baidu.netdisk.share.extra.SHARE_UK");

            return super.onInterceptResult(shareLinkActivity, resultCode, resultData);
        }

        @Override
        public boolean onFailed(
                @NonNull ShareLinkActivity shareLinkActivity,
                @NonNull ErrorType errorType, int resultCode,
                @NonNull Bundle resultData) {

            DebugLog.debug(TAG, "本次onfailed");
            if (shareLinkActivity.mMutilShareFileFragment != null) {
                shareLinkActivity.mMutilShareFileFragment.cancelLoading();
            }
            if (shareLinkActivity.mLoadingDialog != null && shareLinkActivity.mLoadingDialog.isShowing()) {
                shareLinkActivity.mLoadingDialog.cancel();
            }
            if (errorType == ErrorType.NETWORK_ERROR) {
                shareLinkActivity.showNetError();
            } else {
                shareLinkActivity.showError(resultCode);
            }

            return !super.onFailed(shareLinkActivity, errorType, resultCode, resultData);
        }

        @Override
        public void onSuccess(
                @NonNull ShareLinkActivity shareLinkActivity, @Nullable Bundle resultData) {
            super.onSuccess(shareLinkActivity, resultData);
            // The follow-up list request uses an empty path, private key and fs id, so the share's
            // root is loaded.
            ShareServiceHelper.getShareListWithType(shareLinkActivity, new
                ShareListResultReceiver(shareLinkActivity, new Handler()),
                "", shareLinkActivity.mUserKey, shareLinkActivity.mShareId,
                "", "", ShareConstantFacade.getCreateShareFromWeb());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_link;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, which happens in
        // the super call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The extras must be read first because the mode decides the title and the share data
        // feeds initData below.
        getData();

        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }

        mTitleBar.setTopTitleBarClickListener(this);
        // The select-all button stays disabled and hidden until setRightLayoutVisible sees a list
        // that warrants it.
        mTitleBar.setRightEnable(false);
        if (mCurrentMode == MODE_DOWN || mCurrentMode == MODE_DOWN_ALBUM) {
            mTitleBar.setMiddleTitle(R.string.share_download_to_phone);
        } else {
            mTitleBar.setMiddleTitle(R.string.save_to_netdisk);
        }
        // The right label starts as deselect_all; onSelectedAllChange keeps it in step with the
        // list fragment afterwards.
        mTitleBar.setRightLabel(R.string.deselect_all);
        mTitleBar.setRightLayoutVisible(false);

        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        // initData needs a file to read a path and id from, so an empty CloudFile stands in when
        // none was passed.
        if (mFile == null) {
            mFile = new CloudFile();
        }
        // The share path from the intent, when given, overrides the path of any file passed in.
        if (mSharePath != null) {
            mFile.path = mSharePath;
        }
        // The first load always pushes mFile into the list fragment's history only if that
        // fragment already exists, which it does not yet on creation.
        initData(mFile);

        PermissionPresenter permissionPresenter = new PermissionPresenter(this);
        permissionPresenter.requestStoragePermission();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every regain of focus, so the page-show event can be logged more than once per
        // visit.
        if (hasFocus) {
            if (mCurrentMode == MODE_DOWN || mCurrentMode == MODE_DOWN_ALBUM) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_link_down_page_show");
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_link_save_page_show");
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackButtonClicked() {
        onBackPressed();
    }


    @Override
    public void onRightButtonClicked(View v) {
        // Selecting or deselecting everything is left to the list fragment, which reports back
        // through onSelectedAllChange.
        if (mMutilShareFileFragment != null) {
            mMutilShareFileFragment.setSelectedAll();
        }
    }

    @Override
    public void onListItemClick(CloudFile cloudFile, int position, View view) {

    }

    /**
     * 跟随子fragment设置全选文字
     * @param isAllSelected
     */
    @Override
    public void onSelectedAllChange(boolean isAllSelected) {
        if (isAllSelected) {
            mTitleBar.setRightLabel(R.string.deselect_all);
        } else {
            mTitleBar.setRightLabel(R.string.select_all);
        }
    }

    @Override
    public void onDirItemClick(CloudFile cloudFile) {
        // Opening a folder reloads the list for that folder and, through the two-argument
        // initData, pushes it onto the list fragment's history.
        initData(cloudFile);
    }

    /**
     * 显示错误页面
     */
    @Override
    public void showError(int errno) {
        // The errno is not inspected, so every non-network failure shows the expired-link message
        // and no refresh button.
        mEmptyView.setLoadError(R.string.sharelink_error_file_expired);
        mEmptyView.setRefreshVisibility(View.GONE);
        mTitleBar.setRightLayoutVisible(false);
    }

    /**
     * 显示网络错误
     */
    public void showNetError() {
        mEmptyView.setLoadError(R.string.sharelink_error_network);
        // Unlike showError, the refresh button is shown so the user can retry once the network is
        // back.
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mTitleBar.setRightLayoutVisible(false);
    }

    /**
     * The extras are read again, which restores mFile, mShareId and mUserKey from the intent
     * before the load is repeated from the start.
     */
    final void refresh() {
        getData();
        initData(mFile);
    }

    @Override
    public void onBackPressed() {
        // When a list is shown, back navigates within it and the activity stays open, so leaving
        // this screen depends on the fragment's handling.
        if (mMutilShareFileFragment != null) {
            mMutilShareFileFragment.backToParent(mFromWhere);
        } else {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.cancel();
                mLoadingDialog = null;
            }
            Intent intent = new Intent();
            // The caller receives ERROR_CANCELED together with RESULT_CANCELED when the user
            // leaves without saving.
            intent.putExtra(EXTRA_SHARE_ERROR_CODE, ERROR_CANCELED);
            setResult(Activity.RESULT_CANCELED, intent);
            super.onBackPressed();
        }

    }

    @Override
    public void onSelectedChange(int count) {
        // A count goes only to whichever operation fragment exists and has a view; the download
        // fragment is updated in MODE_DOWN alone.
        if (mCurrentMode == MODE_SAVE || mCurrentMode == MODE_SAVE_ALBUM) {
            if (mCopyByUserFragment != null && mCopyByUserFragment.getView() != null) {
                mCopyByUserFragment.changeSelected(count);
            }
        }
        if (mCurrentMode == MODE_DOWN) {
            if (mDownloadOPFragment != null && mDownloadOPFragment.getView() != null) {
                mDownloadOPFragment.changeSelected(count);
            }
        }
    }

    @Override
    public void onSaveSuccess() {
        Intent intent = new Intent();
        // A successful save returns RESULT_OK with ERROR_OK and closes the screen.
        intent.putExtra(EXTRA_SHARE_ERROR_CODE, ERROR_OK);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveFailed(int reason) {
        // The activity is not finished here; only the result that will be delivered on close is
        // set.
        switch (reason) {
            //no space
            case -32:
            case -10:
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SHARE_ERROR_CODE, ERROR_NO_SPACE);
                setResult(Activity.RESULT_CANCELED, intent);
                break;
            default:
                // Other reasons carry no extras, so the caller cannot read an error code from
                // them.
                setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If request 1000 returns OK with "key_all_permission_granted" false, the activity closes
        // without forwarding the result.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK && data != null) {
                boolean isAllGranted = data.getBooleanExtra("key_all_permission_granted", false);
                if (!isAllGranted) {
                    finish();
                    return;
                }
            }
        }
        // The tag must match the one used in initFragment when the save fragment is added,
        // otherwise the result is not forwarded.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("CopyByUserFragmentView");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies the launch extras into the fields, picks the mode and closes the screen when there is
     * nothing to load. refresh calls this again, so each call overwrites earlier values, including
     * any id and key resolved from a short URL.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        Bundle bundle = intent.getExtras();
        String mode = null;
        String albumId = null;
        if (bundle != null) {
            mSurl = bundle.getString("shareUrl");
            mShareId = bundle.getString("shareId");
            mUserKey = bundle.getString("userKey");
            mUserName = bundle.getString("share_userName");
            mSharePath = bundle.getString("share_path");
            mPrivateKey = bundle.getString(KEY_PRIVATEKEY);
            mode = bundle.getString(KEY_MODE);
            albumId = bundle.getString("ALBUM_ID");
            mFile = bundle.getParcelable("files");

        }
        mFromWhere = intent.getIntExtra("open_from", -1);

        // An album id replaces the share id, so album requests use it as their id.
        if (!TextUtils.isEmpty(albumId)) {
            mShareId = albumId;
        }

        DebugLog.debug(TAG, "shareurl:" + mSurl);
        DebugLog.debug(TAG, "shareid:" + mShareId);
        DebugLog.debug(TAG, "mUserKey:" + mUserKey);
        DebugLog.debug(TAG, "mUserName:" + mUserName);
        DebugLog.debug(TAG, "mSharePath:" + mSharePath);
        // The private key is masked in the log and only its presence is shown.
        DebugLog.debug(TAG, "mPrivateKey:" + (TextUtils.isEmpty(mPrivateKey) ? "" : "******"));
        DebugLog.debug(TAG, "action:" + mode);
        // The match ignores case. For example, "action.save" with ALBUM_ID "a1" gives
        // MODE_SAVE_ALBUM and mShareId "a1", while "action.DOWNLOAD" without an album id gives
        // MODE_DOWN.
        if ("action.SAVE".equalsIgnoreCase(mode)) {
            if (TextUtils.isEmpty(albumId)) {
                mCurrentMode = MODE_SAVE;
            } else {
                mCurrentMode = MODE_SAVE_ALBUM;
            }

        } else if ("action.DOWNLOAD".equalsIgnoreCase(mode)) {
            if (TextUtils.isEmpty(albumId)) {
                mCurrentMode = MODE_DOWN;
            } else {
                mCurrentMode = MODE_DOWN_ALBUM;
            }

        }

        // A share can load from an id plus a user key or from a short URL. With neither, the
        // screen closes, but finish does not return, so onCreate still runs to its end.
        if ((TextUtils.isEmpty(mShareId) || TextUtils.isEmpty(mUserKey)) && TextUtils.isEmpty(mSurl)) {
            finish();
        }

        if (mFromWhere == 0) {
            NetdiskStatisticsLog.logMtjEvent("mtj_w_13");
        }

    }

    /**
     * The one-argument form always records the folder in the list history.
     */
    public void initData(CloudFile cloudFile) {
        initData(cloudFile, true);
    }


    public void initData(CloudFile cloudFile, Boolean cleanList) {
        // cleanList controls only whether the folder is pushed onto the list fragment's navigation
        // history.
        if (mMutilShareFileFragment != null && cleanList) {
            mMutilShareFileFragment.pushHistoryDir(cloudFile);
        }

        // The dialog is shown only when a connection exists, and each call replaces the reference
        // held in mLoadingDialog.
        if (ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
            mLoadingDialog = LoadingDialog.show(ShareLinkActivity.this);
        }

        // A short URL is resolved first only while the id or key is still missing; once
        // LocalResultReceiver has filled both, later calls go straight to the list request.
        if (!TextUtils.isEmpty(mSurl) && (TextUtils.isEmpty(mShareId) || TextUtils.isEmpty(mUserKey))) {
            ShareServiceHelper.getChainShareInfoByShortUrl(ShareLinkActivity.this, new LocalResultReceiver(
                ShareLinkActivity.this, new Handler()), mSurl, null);
        } else {
            String path = "";
            String fsId = "";
            // The root path "/" is sent as an empty string, and the passed-in file itself is
            // changed to "".
            if (cloudFile != null && cloudFile.path != null && "/".equalsIgnoreCase(cloudFile.path)) {
                cloudFile.path = "";
            }
            if (cloudFile != null) {
                // The id is turned into text by concatenation, so id 123 becomes "123"; with a
                // null file, both path and fsId stay empty.
                fsId += cloudFile.id;
            }
            if (cloudFile != null) {
                path = cloudFile.path;
            }
            ShareServiceHelper.getShareListWithType(ShareLinkActivity.this, new
                ShareListResultReceiver(ShareLinkActivity.this, new Handler()), path,
                mUserKey, mShareId, mPrivateKey, fsId, ShareConstantFacade.getCreateShareFromWeb());
        }
    }

    /**
     * Decides whether the select-all button is shown. In save modes it is hidden only for a single
     * non-folder entry, so [folder] shows it and [file] hides it. In download modes, containsFile
     * decides.
     */
    private void setRightLayoutVisible(ArrayList<CloudFile> data) {
        boolean visibility = false;

        if (data != null && data.size() != 0) {
            if (mCurrentMode != MODE_SAVE && mCurrentMode != MODE_SAVE_ALBUM) {
                visibility = containsFile(data);
            } else {
                if (data.size() == 1 && data.get(0).isDir != 1) {
                    visibility = false;
                } else {
                    visibility = true;
                }

            }
        }
        mTitleBar.setRightEnable(visibility);
        mTitleBar.setRightLayoutVisible(visibility);

    }

    /**
     * Returns true only for lists of two or more entries that hold at least one non-folder item.
     * For example, [folder, file] gives true, while [file] or [folder, folder] gives false.
     */
    private boolean containsFile(ArrayList<CloudFile> data) {
        if (data == null) {
            return false;
        }
        if (data.size() == 1) {
            return false;
        }
        for (CloudFile file : data) {
            if (!CloudFileContract.isDirectory(file.isDir)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the file list fragment and the save or download fragment for the loaded share content.
     */
    private void initFragment(ArrayList<CloudFile> data) {
        // A finishing activity must not get new fragments, and a null list means the result
        // carried nothing.
        if (data == null || isFinishing()) {
            return;
        }
        DebugLog.error(TAG, "mode :" + mCurrentMode);

        setRightLayoutVisible(data);
        // Once the list fragment exists, later loads from folder navigation only swap its data and
        // skip adding fragments.
        if (mMutilShareFileFragment != null) {
            mMutilShareFileFragment.changeData(data);
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean isMuilt = false;

        if (data.size() == 1) {
            // A single null entry is treated like an empty share: the caller receives
            // ERROR_DELETED and the screen closes.
            if (data.get(0) == null) {
                ToastHelper.showAppResToast(R.string.personal_page_feed_not_exist);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SHARE_ERROR_CODE, ERROR_DELETED);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                return;
            }
            // A single folder still gets the list fragment so the user can open it; only a single
            // file gets the single-file view.
            if (data.get(0).isDir == 1) {
                isMuilt = true;
            } else {
                isMuilt = false;
                mSingleShareFileFragment = SingleShareFileFragment.newInstance(mUserName,
                    data.get(0), MODE_SAVE_ALBUM == mCurrentMode, mFromWhere);
                transaction.add(R.id.share_link_info_area, mSingleShareFileFragment, "SingleShareFileFragment");
            }

        } else {
            if (data.size() == 0) {
                //根目录 为空 弹出框提示
                ToastHelper.showAppResToast(R.string.personal_page_feed_not_exist);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SHARE_ERROR_CODE, ERROR_DELETED);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                return;
            } else {
                isMuilt = true;

            }
        }
        if (isMuilt) {
            // Download mode lists files to pick one by one: folders can be chosen only for saving.
            MutilShareFileFragment.Options options = new MutilShareFileFragment.Options.Builder().
                setFolderChooseAble(mCurrentMode != MODE_DOWN).build();
            mMutilShareFileFragment = MutilShareFileFragment.newInstance(mUserName, data, options);
            mMutilShareFileFragment.setListItemClickListener(this);
            mMutilShareFileFragment.setSelectedListener(this);
            // mFile is always non-null here because onCreate creates it before the first load.
            mMutilShareFileFragment.setNowCloudFile(mFile);
            transaction.add(R.id.share_link_info_area, mMutilShareFileFragment, "MutilShareFileFragment");
        }

        // The names and ids are filled only for a lone file in the two save modes; for lists they
        // stay null and the save fragment takes the selection from the list.
        ArrayList<String> dirName = null;
        ArrayList<String> fsids = null;
        if (!isMuilt) {
            dirName = new ArrayList<String>();
            fsids = new ArrayList<String>();
            if (mCurrentMode == MODE_SAVE) {
                // Plain save passes a name derived from the file's path and name, while album save
                // passes the id as text in the same slot.
                dirName.add(CloudFileHelper.getSuffixAfterColon(data.get(0).path, data.get(0).filename));
                fsids.add(data.get(0).id + "");
            } else if (mCurrentMode == MODE_SAVE_ALBUM) {
                dirName.add(String.valueOf(data.get(0).id));
                fsids.add(data.get(0).id + "");
            }
        }

        long totalSize = 0;
        // Only the first entry's size is passed on, which matches the whole selection only in the
        // single-file case.
        if (data.size() != 0) {
            totalSize = data.get(0).size;
        }
        // Both save modes get the save fragment; MODE_DOWN and MODE_DOWN_ALBUM both get the
        // download fragment.
        if (mCurrentMode == MODE_SAVE || mCurrentMode == MODE_SAVE_ALBUM) {

            if (mCurrentMode == MODE_SAVE) {
                mCopyByUserFragment = CopyByUserFragmentView.newInstance(dirName, mUserKey,
                    mShareId, mFromWhere, mPrivateKey, fsids, totalSize);
            } else if (mCurrentMode == MODE_SAVE_ALBUM) {
                // Album saves also pass the id of the file the screen was opened with and the name
                // of the first entry.
                mCopyByUserFragment = CopyByUserFragmentView.newInstance(dirName, mUserKey,
                    mShareId, mFile.id, data.get(0).filename, mFromWhere, fsids, totalSize);
            }
            mCopyByUserFragment.setOnSaveResultListener(this);

            transaction.add(R.id.share_link_op_area, mCopyByUserFragment, "CopyByUserFragmentView");
        } else {
            mDownloadOPFragment = DownloadOPFragment.newInstance(mShareId, mUserKey, mFromWhere, mPrivateKey);
            transaction.add(R.id.share_link_op_area, mDownloadOPFragment, "DownloadOPFragment");
        }

        if (!isFinishing()) {
            try {
                // The list may arrive after the activity state has been saved, so a normal commit
                // could throw; any exception here is logged instead of crashing.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                DebugLog.error(TAG, "", e);
            }
        }
    }

    /**
     * Opens this screen with the extras built by getShareLinkActivityIntent.
     */
    public static void startShareLinkActivity(Activity activity, String shareId, String userKey, String userName,
                                                  String sharePath, String action, String mPrivateKey) {
        activity.startActivity(getShareLinkActivityIntent(activity, shareId, userKey, userName, sharePath,
                action, mPrivateKey));
    }

    /**
     * Puts each argument under the key getData reads. "open_from" is not set, so mFromWhere stays
     * -1.
     */
    public static Intent getShareLinkActivityIntent(Activity activity, String shareId, String userKey, String userName,
                                                        String sharePath, String action,  String mPrivateKey) {
        Intent intent = new Intent(activity, ShareLinkActivity.class);
        intent.putExtra("shareId", shareId);
        intent.putExtra("userKey", userKey);
        intent.putExtra("share_userName", userName);
        intent.putExtra("share_path", sharePath);
        intent.putExtra(KEY_MODE, action);
        // This literal is the same key as KEY_PRIVATEKEY, which getData reads.
        intent.putExtra("privateKey", mPrivateKey);
        return intent;
    }

    /**
     * Like the intent builder above but without a private key, and marks the launch with
     * "open_from" 1.
     */
    public static void startShareLinkActivityFromPersonal(Activity activity, String shareId, String userKey,
                                                              String userName, String sharePath, String action) {
        Intent intent = new Intent(activity, ShareLinkActivity.class);
        intent.putExtra("shareId", shareId);
        intent.putExtra("userKey", userKey);
        intent.putExtra("share_userName", userName);
        intent.putExtra("share_path", sharePath);
        intent.putExtra(KEY_MODE, action);
        intent.putExtra("open_from", 1);
        activity.startActivity(intent);
    }

    /**
     * Passes a file through the bundle, so onCreate uses it as the starting folder. The mode is
     * always plain save, or album save if extras gain an album id.
     */
    public static void startShareLinkActivity(Activity activity, String shareId, String userKey, String userName,
                                                  CloudFile file) {
        Intent intent = new Intent(activity, ShareLinkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("files", file);
        bundle.putString("shareId", shareId);
        bundle.putString("userKey", userKey);
        bundle.putString("share_userName", userName);
        bundle.putString(KEY_MODE, "action.SAVE");
        intent.putExtra("open_from", 1);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Returns null for an empty URL. Otherwise the screen must resolve the short URL first,
     * because no id or key is passed.
     */
    public static Intent getstartShareLinkIntent(@NonNull Activity activity, String shareUrl) {
        if (!TextUtils.isEmpty(shareUrl)) {
            Intent intent = new Intent(activity, ShareLinkActivity.class);
            intent.putExtra("shareUrl", shareUrl);
            intent.putExtra(KEY_MODE, "action.SAVE");
            intent.putExtra("open_from", 2);
            return intent;
        }

        return null;
    }

    /**
     * The list fragment takes priority. With neither fragment present, for example before the
     * first load finishes, the result is null.
     */
    public List<CloudFile> getChooseItem() {
        if (mMutilShareFileFragment != null) {
            return mMutilShareFileFragment.getChooseItem();
        } else if (mSingleShareFileFragment != null) {
            return mSingleShareFileFragment.getChooseItem();
        }

        return null;
    }

    /**
     * Uses the same fragment priority as getChooseItem and returns null before any content is
     * shown.
     */
    public ArrayList<String> getChoosePath() {
        if (mMutilShareFileFragment != null) {
            return mMutilShareFileFragment.getChooseItemPath();
        } else if (mSingleShareFileFragment != null) {
            return mSingleShareFileFragment.getChoosePath();
        }

        return null;
    }

    /**
     * Uses the same fragment priority as getChooseItem and returns null before any content is
     * shown.
     */
    public ArrayList<String> getChooseFsids() {
        if (mMutilShareFileFragment != null) {
            return mMutilShareFileFragment.getChooseItemFsids();
        } else if (mSingleShareFileFragment != null) {
            return mSingleShareFileFragment.getChooseFsids();
        }

        return null;
    }

    /**
     * Album save counts as save mode too, matching the choice of save fragment in initFragment.
     */
    public boolean isSaveMode() {
        return mCurrentMode == MODE_SAVE || mCurrentMode == MODE_SAVE_ALBUM;
    }
}
