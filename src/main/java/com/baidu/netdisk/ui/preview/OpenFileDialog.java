/*
 * Shows a loading screen that brings a cloud file onto the device and then hands it to another
 * app. When started with the unzip action, it runs a cloud unzip instead. On the download path,
 * onCreate reads the intent extras and starts the presenter's preview, and the view callbacks
 * onDownloadFile, onOpenFile and onDownloadProcess pick the next step. downFile builds a local
 * path, stops other running transfers on a background thread, registers a download task and starts
 * a cursor loader whose updates drive onLoadFinished through progress, success and failure. The
 * list mRunningTaskIds is the lock shared by that background step and onDestroy, which resumes the
 * stopped tasks.
 */
package com.baidu.netdisk.ui.preview;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.FileTypeUtil;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.main.caller.DownloadFacade;
import com.baidu.netdisk.main.caller.FileObjectFactory;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.novelservice.ui.model.NovelListItem;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenFileListener;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.ui.lottie.NetdiskLottieView;
import com.baidu.netdisk.ui.manager.ExpandDialogBuilder;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;
import com.baidu.netdisk.ui.preview.apprecommend.ui.AppRecommendDialog;
import com.baidu.netdisk.ui.preview.unzip.CloudUnzipManager;
import com.baidu.netdisk.ui.preview.unzip.UnzipServiceLauncher;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.utils.StorageUtil;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.netdisk.utils.storage.StoragePaths;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class OpenFileDialog extends BaseActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, IOpenFileDialogView {
    public static final String TAG = "OpenFileDialog";

    /**
     * Equals 3,145,728 bytes, that is 3 MiB.
     */
    public static final int DISPLAY_RATE_SIZE = 3 * 1024 * 1024;

    /**
     * Intent extra keys; these exact strings are looked up in the bundle, so callers must build
     * their intents with these constants.
     */
    public final static String EXTRA_KEY_REMOTE_PATH = "remote_path";
    public final static String EXTRA_KEY_PARENT_PATH = "parent_path";
    public final static String EXTRA_KEY_FILE_NAME = "file_name";
    public final static String EXTRA_KEY_IS_VIDEO = "isVideo";
    public final static String EXTRA_KEY_SIZE = "size";
    public final static String EXTRA_KEY_FID = "fid";
    public final static String EXTRA_KEY_SERVER_MD5 = "server_md5";
    public final static String EXTRA_KEY_THIRD_APP = "third_app";
    public final static String EXTRA_KEY_NEED_CALLBACK = "need_callback";
    public final static String EXTRA_KEY_CONVERT_OPTION = "convert_option";
    public final static String EXTRA_IS_GOTO_TRANSFERLISTACTIVITY = "EXTRA_IS_GOTO_TRANSFERLISTACTIVITY";
    public static final String EXTRA_KEY_TRANSMITTER_TYPE = "transmitter_tag";
    public final static String EXTRA_KEY_IS_BT = "EXTRA_KEY_IS_BT";
    public static final String EXTRA_KEY_IS_ALBUM = "EXTRA_IS_ALBUM";
    public static final String EXTRA_KEY_SHARE_ID = "EXTRA_SHARE_ID";
    public static final String EXTRA_KEY_UK = "EXTRA_UK";
    public static final String EXTRA_KEY_PATH = "EXTRA_KEY_PATH";
    public static final String EXTRA_KEY_SUBPATH = "EXTRA_KEY_SUBPATH";

    /**
     * Intent action that switches onCreate, handleCancel and onDestroy to the cloud-unzip path
     * instead of the download path.
     */
    public static final String ACTION_UNZIP_FILE = "com.baidu.netdisk.openfiledialog.ACTION_UNZIP_FILE";

    public final static String COME_FROM_ACTIVITY = "come_from_activity";

    public static final String EXTRA_PMALL_DOWNLOAD_PATH = "extra_pmall_download_path";

    /**
     * Download task created in downFile's background step; handleFinishedTask takes its file and
     * clears it, and handleCancel only updates a task while this is non-null.
     */
    public DownloadTask2 mTask = null;
    /**
     * Remote cloud path, overwritten from the intent on the download path; downFile appends it to
     * the local base directory for most transmitter types and skips the download entirely when it
     * is empty.
     */
    public String mRemotePath = "/";
    public String mParentPath;
    /**
     * Expected size in bytes from the intent; it drives the size label (only when above zero), the
     * 50 MiB mobile-data prompt and the preview storage check.
     */
    public long mSize = 0;
    public File mFile;
    public String mFid = "";
    public String mServerMD5;
    // 由第三方app调用时，打开成功后回传结果并finish
    public boolean mIsFromThirdApp = false;
    // 需要回传结果给调用方时，打开成功后回传结果并finish
    public boolean mNeedCallback = false;
    public Bundle mBundle;
    /**
     * Once true, onLoadFinished ignores every cursor update; isDownload sets it when storage is
     * missing or too small, and onDownloadFile when downloading is refused.
     */
    public boolean isFinishDialog = false;
    /**
     * Row URI of the task added by downFile, written on the background thread; while it is null
     * the loader watches the account's whole preview-task table and onLoadFinished skips progress
     * updates.
     */
    public Uri mDownloadTaskUri;
    /**
     * An empty value from the intent is replaced by "1" in onCreate; the values "2" and "7" change
     * how downFile builds the local path.
     */
    public String mTransmitterType = "1"; // 用于使用TransferUtils接口时数据传递
    public int mConvertOption;

    /**
     * elapsedRealtime at the start of a preview download; zero means downFileToPreview never ran,
     * and then no success timing is logged.
     */
    public long mDownloadPreviewTime;

    /**
     * The list object itself is the lock that guards both it and mTasksResumed, and it is passed
     * to the presenter both when stopping and when resuming tasks.
     */
    public ArrayList<Integer> mRunningTaskIds = new ArrayList<Integer>(); // 正在running的任务列表，预览下载前先全部stop，关闭preview后再全部resume

    // 页面销毁时已恢复任务，之后后台停止的任务需立即恢复；读写均在mRunningTaskIds锁内
    private boolean mTasksResumed = false;

    public IOpenFilePresenter mOpenFilePresenter;

    /**
     * Local target path built by downFile before its background step starts, which reads it to
     * check for and create the task.
     */
    public String downloadFilePath;

    public int mStartVideoPlayerFrom;

    public TextView mRrrortext;
    public ProgressBar openFileProgressBar;
    public TextView mRateView;
    public ImageView mFileIcon;
    public TextView mFileNameTextview;
    public TextView mFileSize;
    public ImageView mBack;
    public Button mOpenButton;
    public TextView mLoadFinishText;
    public NetdiskLottieView mBtLoading;
    public Button mCancleOkButton;
    public static final int MAX_PROGRESS = 100;
    public static final int RELOAD_FILE_INIT_LOADER = 1;

    public String mFileName;

    /**
     * Receives results from the cloud unzip service on the given handler and forwards them to the
     * dialog held by the WeakRefResultReceiver base.
     */
    private static class UnzipResultReceiver extends WeakRefResultReceiver<OpenFileDialog> {

        public UnzipResultReceiver(OpenFileDialog openFileDialog, Handler handler) {
            super(openFileDialog, handler);
        }

        @Override
        public void onResult(@NonNull final OpenFileDialog openFileDialog, int resultCode, Bundle resultData) {
            // Codes 1 and 2 both end the screen with RESULT_OK and copy the service's result
            // bundle into the returned intent; code 3 puts the int under the RESULT key straight
            // into the progress bar, whose max is 100; any other code is ignored.
            switch(resultCode) {
                case 1:
                case 2:
                    Intent intent = new Intent().putExtras(resultData);
                    openFileDialog.setResult(Activity.RESULT_OK, intent);
                    openFileDialog.finish();
                    break;
                case 3:
                    int p = resultData.getInt("com.baidu.netdisk.RESULT");
                    openFileDialog.openFileProgressBar.setProgress(p);
                    break;
            }
        }
    }

    /**
     * The Handler is created on the thread that builds the activity, so onResult runs on that
     * thread and can update the views.
     */
    public UnzipResultReceiver mUnzipResultReceiver = new UnzipResultReceiver(OpenFileDialog.this, new Handler());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOpenFilePresenter = new OpenFileDialogHelper(this);
        mOpenFilePresenter = FileObjectFactory.createOpenFilePresenter(this);
        // Asks the transfer layer to cancel any earlier preview task; the boolean it returns is
        // later passed to startPreview as its first argument.
        boolean mComeFromDownload = TransferUtil.sendCancelPreviewTask();
        mOpenFilePresenter.registerCancelPreviewFinishReceiver(this);
        Intent intent = getIntent();
        mBundle = intent.getExtras();
        setContentView(R.layout.activity_file_preview_loading);
        mBack = (ImageView) findViewById(R.id.back_btn);
        mBack.setOnClickListener(this);
        openFileProgressBar = (ProgressBar) findViewById(R.id.file_preview_progress);
        openFileProgressBar.setMax(100);
        mRateView = (TextView) findViewById(R.id.file_download_rate);
        mRateView.setText(R.string.file_preview_requesting);
        mFileNameTextview = (TextView) findViewById(R.id.file_name);
        mFileSize = (TextView) findViewById(R.id.file_size);
        mRrrortext = (TextView) findViewById(R.id.error_text);
        mFileIcon = (ImageView) findViewById(R.id.file_icon);
        mLoadFinishText = (TextView) findViewById(R.id.remind_text);
        mOpenButton = (Button) findViewById(R.id.file_select_button);
        mOpenButton.setOnClickListener(this);
        mBtLoading = (NetdiskLottieView) findViewById(R.id.bt_loading);
        mCancleOkButton = (Button) findViewById(R.id.cancle_ok_loading);
        mCancleOkButton.setOnClickListener(this);
        // Name and size are read on both paths; a size of zero or less leaves the size label
        // untouched.
        mFileName = mBundle.getString(OpenFileDialog.EXTRA_KEY_FILE_NAME);
        mSize = mBundle.getLong(OpenFileDialog.EXTRA_KEY_SIZE);
        if (mSize > 0) {
            mFileSize.setText(getString(R.string.file_size, FormatUtil.formatSize(mSize)));
        }
        if (!TextUtils.isEmpty(mFileName)) {
            mFileNameTextview.setText(mFileName);
            int resId = FileType.getTsBgType(mFileName, false);
            mFileIcon.setBackgroundResource(resId);

        }
        // The unzip action skips the download setup: with a network it swaps the progress bar for
        // the loading animation and starts the unzip service, and without one nothing is started.
        if(ACTION_UNZIP_FILE.equals(intent.getAction())){
            String path = mBundle.getString(EXTRA_KEY_PATH);
            String subPath = mBundle.getString(EXTRA_KEY_SUBPATH);
            String shareId = mBundle.getString(EXTRA_KEY_SHARE_ID);
            String uk = mBundle.getString(EXTRA_KEY_UK);
            boolean album = mBundle.getBoolean(EXTRA_KEY_IS_ALBUM);
                if (new NetworkChecker(this).checkNetwork()) {
                    openFileProgressBar.setVisibility(View.GONE);
                    mBtLoading.setVisibility(View.VISIBLE);
                    mRrrortext.setVisibility(View.VISIBLE);
                    mRrrortext.setText(R.string.unzip_dialog_content);
                    UnzipServiceLauncher service = (UnzipServiceLauncher) getService("cloud_unzip");
                    // With neither a share id nor a uk the plain unzip runs; otherwise the album
                    // flag chooses between the share and key variants, and all three report to
                    // mUnzipResultReceiver.
                    if(TextUtils.isEmpty(shareId) && TextUtils.isEmpty(uk)) {
                        service.startUnzip(mUnzipResultReceiver, path, subPath);
                    }else{
                        if(album){
                            service.startUnzipWithShare(mUnzipResultReceiver, path, subPath, shareId, uk);
                        }else{
                            service.startUnzipWithKey(mUnzipResultReceiver, path, subPath, shareId, uk);
                        }
                    }
                }
        }else{
            mRemotePath = mBundle.getString(EXTRA_KEY_REMOTE_PATH);
            mParentPath = mBundle.getString(EXTRA_KEY_PARENT_PATH);
            // A missing MD5 or fid defaults to an empty string, and a missing convert option to
            // -1.
            mServerMD5 = mBundle.getString(EXTRA_KEY_SERVER_MD5, "");
            mFid = mBundle.getString(EXTRA_KEY_FID, "");
            mIsFromThirdApp = mBundle.getBoolean(EXTRA_KEY_THIRD_APP, false);
            mTransmitterType = mBundle.getString(EXTRA_KEY_TRANSMITTER_TYPE);
            if (TextUtils.isEmpty(mTransmitterType)) {
                mTransmitterType = "1";
            }
            mNeedCallback = mBundle.getBoolean(EXTRA_KEY_NEED_CALLBACK, false);
            mConvertOption = mBundle.getInt(EXTRA_KEY_CONVERT_OPTION, -1);
            boolean isVideo = mBundle.getBoolean(EXTRA_KEY_IS_VIDEO, false);
            // Text and EPUB files show no remind text while loading; loadFinishShow keeps the same
            // rule once loading is done.
            if (FileType.isTxt(mFileName) || FileType.isEpub(mFileName)) {
                mLoadFinishText.setVisibility(View.GONE);
            } else {
                mLoadFinishText.setVisibility(View.VISIBLE);
                mLoadFinishText.setText(R.string.file_preview_loading);
            }
            mOpenFilePresenter.startPreview(mComeFromDownload, mRemotePath, mServerMD5, mTransmitterType);
        }

        // Registered on both paths and removed again in onDestroy.
        mOpenFilePresenter.registerCancelPreviewReceiver(this);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_file_preview_page_show");
        // Images and videos are left out of the category event, and it is sent only when the name
        // has an extension; for example "Report.PDF" is logged with the key "pdf".
        if (!TextUtils.isEmpty(mFileName) && !FileType.isImageOrVideo(mFileName)) {
            FileType type = FileType.getType(mFileName, false);
            int category = FileTypeUtil.getCategory(type);
            String key = FileUtils2.getExtension(mFileName);
            if (!TextUtils.isEmpty(key)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("1001010110", String.valueOf(category), key.toLowerCase());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // 快速打开，不需要动画
        if (mIsFromThirdApp || mNeedCallback) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        mOpenFilePresenter.unregisterCancelPreviewReceiver(this);
        mOpenFilePresenter.unregisterCancelPreviewFinishReceiver(this);
        // 解压和BT文件不恢复之前暂停的任务
        if(!ACTION_UNZIP_FILE.equals(getIntent().getAction()) && !isBTFile()) {
            // Setting the flag under the same lock as the background stop covers both orders: if
            // the stop already ran, its ids are resumed here; if it runs later, it sees the flag
            // and resumes them itself.
            synchronized (mRunningTaskIds) {
                mTasksResumed = true;
                mOpenFilePresenter.resumeRunningTasks(mRunningTaskIds);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // android.R.id.text1 only shows an install toast, the open button starts the app picker
        // again for mFile, and both cancel and back go through handleCancel.
        int id = v.getId();
        if (id == android.R.id.text1) {
            // 安装应用
            ToastHelper.showResToast(getApplicationContext(), R.string.open_video_file_button_install_toast);
        } else if (id == R.id.file_select_button) {
            openSelectThrid();
        }else if (id == R.id.cancle_ok_loading) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_preview_cancle_loading_click");
            handleCancel();
        }else if (id == R.id.back_btn) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_preview_back_click");
            handleCancel();
        }
    }

    /**
     * In unzip mode it signals the unzip manager; in download mode it passes the current task id
     * to updatePreviewTask. When mTask is null, because it was never created or has already
     * finished, only finish runs; a task created after this point is handled in downFile's
     * onPostExecute.
     */
    private void handleCancel() {
        if(ACTION_UNZIP_FILE.equals(getIntent().getAction())){
            CloudUnzipManager.notifyUnzipChanged();
        }else {
            if (mTask != null) {
                mOpenFilePresenter.updatePreviewTask(mTask.mTaskId);
            }
        }
        finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Before downFile stores the task URI, the loader queries all preview tasks of the current
        // account; after that it queries only the new task row.
        Uri requestUri = mDownloadTaskUri;
        if (requestUri == null) {
            requestUri = PreviewContract.PreviewTasks.getTasksUri(AccountUtils.getInstance().getBduss());
        }
        // The projected columns are read by name in onLoadFinished and handleProcessingTask.
        return new SafeCursorLoader(getApplicationContext(), requestUri, new String[] {
                "offset_size",
                "size", "rate", "state",
                "extra_info_num", "extra_info", "_id"
        }, null, null, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Drop updates once the dialog is marked finished, for example after isDownload refused to
        // download.
        if (isFinishDialog) {
            return;
        }

        // Losing the connection hides the progress views but keeps the screen open, and each later
        // update checks again.
        if (!ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
            showErrorView();
            return;
        }
        try {
            // An empty cursor is ignored, and the next load is awaited.
            if (!CursorUtils.hasData(data)) {
                return;
            }
            int state = data.getInt(data.getColumnIndex("state"));
            int errorType = data.getInt(data.getColumnIndex("extra_info_num"));

            DebugLog.d(TAG, "onLoadFinished file status:" + state);
            // Only state 110 leads to handleFinishedTask and state 106 to failure handling; every
            // other state only updates progress, and only once the task URI is known, since before
            // that the cursor is not limited to this task.
            switch (state) {
                case 110:
                    handleFinishedTask();

                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_open_file_success", "document", FileUtils2.getExtension(mRemotePath));
                    if (mDownloadPreviewTime > 0) {
                        // Logged only after a preview download, as the milliseconds since
                        // downFileToPreview plus the size; a start at 10000 and a finish at 12500
                        // gives "2500".
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("preview_open_file_success_time", true,
                                "document", FileUtils2.getExtension(mRemotePath), String.valueOf(SystemClock.elapsedRealtime() - mDownloadPreviewTime), String.valueOf(mSize));
                    }
                    break;
                case 106:
                    // With extra_info_num 9 the message in extra_info is shown as is; any other
                    // code takes the classified failure path with an empty message and also logs
                    // the fail event.
                    if (errorType == 9) {
                        String msg = data.getString(data.getColumnIndex("extra_info"));
                        handleFailedTask(msg, errorType);
                    } else {
                        handleFailedTask("", errorType);

                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_open_file_fail", "document", FileUtils2.getExtension(mRemotePath));
                    }
                    fileDownloadFileReport();
                    break;
                default:
                    if (mDownloadTaskUri == null) {
                        break;
                    }
                    handleProcessingTask(data);
                    break;
            }
        } catch (Exception e) {
            DebugLog.w(TAG, "onLoadFinished", e);
        }
    }

    @Override
    public void onUnRegisterCancelPreviewFinishBroadcast() {
        // Stops listening for the cancel-finish broadcast and then sends the finish notice through
        // TransferUtil.
        mOpenFilePresenter.unregisterCancelPreviewFinishReceiver(this);
        TransferUtil.sendCancelPreviewTaskFinish();
    }

    @Override
    public void onCancelPreview(List<Integer> taskIdList) {
        if (null != taskIdList) {
            if (null != mTask) {

            }
        }
    }

    @Override
    public void onDownloadProcess() {
        // Restarts the preview flow with false as the first argument, reusing the path, MD5 and
        // transmitter type read in onCreate.
        mOpenFilePresenter.startPreview(false, mRemotePath, mServerMD5, mTransmitterType);
    }

    @Override
    public void onOpenFile(String filePath, int progress) {
        // Takes filePath as the file to open and fills the bar. Callers that want a result get the
        // file URI and the screen closes; otherwise the finished view and the app picker appear
        // without any download.
        mFile = new File(filePath);
        openFileProgressBar.setProgress(MAX_PROGRESS);

        if (mIsFromThirdApp || mNeedCallback) {
            // 回传结果给调用方，直接finish
            setDataBack(mFile);
            finish();
        } else {
            DebugLog.i(TAG," AR_DBG openFileWithDefaultApp 1");
            cacheFinish();
        }

        DebugLog.d(TAG, "message_compare_file");
    }

    @Override
    public void onDownloadFile() {
        // isDownload has already shown any toast and set isFinishDialog when it refuses. A file of
        // 52428800 bytes (50 MiB) or more off Wi-Fi first asks about mobile data; smaller files,
        // or any size on Wi-Fi, start the preview download at once.
        if (isDownload()) {
            if (mSize >= 52428800L && !NetworkUtil.getInstance().isConnectedUsingWifi(getApplicationContext())) {
                showFlowAlertDialog();
            } else {
                downFileToPreview();
                DebugLog.d(TAG, "message_download_file");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_preview_wifi_preview");
            }
        } else {
            isFinishDialog = true;
        }
    }

    /**
     * 弹出提示用户流量的alertdialog
     */
    public void showFlowAlertDialog() {
        // Novel files get other texts and button roles: for a novel the confirm button previews
        // and the chain text closes the screen; otherwise confirm queues a normal download to the
        // transfer list and the chain text previews.
        boolean isNovel = FileType.isNovel(mRemotePath);
        int contentId = isNovel ? R.string.preview_alert_content_novel : R.string.preview_alert_content;
        int confirmId = isNovel ? R.string.preview_alert_open : (SingkilHelper.isIsp() ? R.string.preview_alert_download_isp : R.string.preview_alert_download_normal);
        int chainId = isNovel ? R.string.waitfor_next_version : R.string.preview_alert_open;
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("audio_show_flow_dialog_count");
        ExpandDialogBuilder expandDialogBuilder = new ExpandDialogBuilder();
        // Because the dialog is not cancelable, one of the three listener callbacks below decides
        // what happens next.
        expandDialogBuilder
                .setImageResId(R.drawable.popup_4g_photo)
                .setConfirmButtonBackgroundResId(R.color.light_blue)
                .setConfirmButtonTextColor(R.color.white)
                .setConfirmButtonBackgroundResId(R.drawable.chain_dialog_btn_selector)
                .setCloseIconResId(R.drawable.popup_4g_close)
                .setContentInfoResId(contentId)
                .setContentInfoTextSize(17)
                .setConfirmButtonResId(confirmId)
                .setChainTextResId(chainId)
                .setChainTextColor(R.color.light_blue)
                .setCancelable(false);

        expandDialogBuilder.setListener(new NewExpandDialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                if (isNovel) {
                    preview();
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("shelf_preview_dialog_alert_open_click");
                } else {
                    // Non-novel confirm turns free flow off, adds a regular download, tells
                    // listeners the task count changed and closes this screen, so no preview
                    // opens.
                    ConnectivityUtils.setFreeFlowEnabled(false);
                    downFileToTransferList();
                    // 下载文件，通知外界
                    TransferUtil.sendTaskNumChanged(true);
                    finish();
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_download_preview");
                }

                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("file_preview_flow_preview");
            }

            @Override
            public void onSecondConfirmClick() {
                if (isNovel) {
                    finish();
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_cancel_preview");
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("shelf_preview_dialog_waitfor_next_version_click");
                } else {
                    preview();
                }
            }

            @Override
            public void onCancelBtnClick() {
                // Closing the dialog ends the screen without any download.
                finish();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_cancel_preview");
            }
        });

        expandDialogBuilder.createDialog(this).show();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_preview_flow_alert_dialog");
        if (isNovel) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("shelf_preview_over_size_dialog_show");
        }
    }

    final void preview() {
        // Starts the preview download, then logs which confirm label the user saw, depending on
        // SingkilHelper.isIsp.
        downFileToPreview();
        String logName = SingkilHelper.isIsp() ? "confirm_preview_for_isp" : "click_confirm_preview_online";
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(logName);
    }

    private boolean isBTFile(){
        // When true, onDestroy leaves the tasks stopped for this preview paused.
        return mBundle.getBoolean(EXTRA_KEY_IS_BT, false);
    }

    final void downFileToTransferList() {
        // Queues the file into the user's default download directory as a non-preview task, so
        // downFile skips it if the same local path already has a task.
        String baseDir = StorageSettings.getDefaultDirectory(getContext());
        downFile(baseDir, false);
    }

    private void downFileToPreview() {
        // Downloads into the preview directory and records the start time for the success timing
        // in onLoadFinished.
        String baseDir = StoragePaths.getPreviewDir();
        downFile(baseDir, true);
        mDownloadPreviewTime = SystemClock.elapsedRealtime();
    }

    private void downFile(String baseDir, final boolean toPreview) {
        // Type "2" appends the name to baseDir with a separator, so "/sdcard/preview" and "a.pdf"
        // give "/sdcard/preview/a.pdf". Type "7" ignores baseDir and uses the extra download path,
        // or the novel cache path plus content id, sku id and name joined without separators.
        // Other types append mRemotePath to baseDir.
        StringBuilder localPathBuilder = new StringBuilder();
        localPathBuilder.append(baseDir);

        if (mTransmitterType.equals("2")) {
            if (mFileName != null && !mFileName.startsWith(File.separator)) {
                localPathBuilder.append("/");
            }
            localPathBuilder.append(mFileName);
        } else if (mTransmitterType.equals("7")) {
            localPathBuilder = new StringBuilder();
            String path = getIntent().getStringExtra(EXTRA_PMALL_DOWNLOAD_PATH);
            if (!TextUtils.isEmpty(path)) {
                localPathBuilder.append(path);
            } else {
                localPathBuilder.append(DeviceStorageUtils.getNovelCachePath(getContext()));
                NovelListItem item = getIntent().getParcelableExtra("novel_item_data");
                if (item != null) {
                    localPathBuilder.append(item.getContentId());
                    localPathBuilder.append(item.getSkuId());
                    localPathBuilder.append(item.getNovelName());
                } else {
                    localPathBuilder.append(mFileName);
                }
            }
        } else {
            localPathBuilder.append(mRemotePath);
        }
        downloadFilePath = localPathBuilder.toString();
        // If either path is empty nothing is downloaded and the loader is never started.
        if (!TextUtils.isEmpty(downloadFilePath) && !TextUtils.isEmpty(mRemotePath)) {
            new CompatAsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... voids) {
                    // 停止其他后台下载文件
                    synchronized (mRunningTaskIds) {
                        // The stop and the flag check share one lock, so onDestroy cannot resume
                        // tasks between them.
                        mOpenFilePresenter.fetchThenStopRunningTasks(mRunningTaskIds);
                        // 页面已销毁时立即恢复刚停止的任务
                        if (mTasksResumed) {
                            mOpenFilePresenter.resumeRunningTasks(mRunningTaskIds);
                        }
                    }

                    DebugLog.d(TAG, "downFileTemp start");
                    // A transfer-list download is skipped when a task already exists for the same
                    // local path, while a preview download always creates a new task;
                    // onPostExecute still starts the loader.
                    if (!toPreview) {
                        if (DownloadFacade.isDownloadTaskExist(downloadFilePath)) {
                            return null;
                        }
                    }
                    // The task's fields are set before it is added to the provider; the returned
                    // row URI becomes the loader's target, and a null URI leaves the loader on the
                    // account-wide query.
                    mTask = TransferServiceFactory.createDownloadTask(downloadFilePath, mRemotePath, mSize, mServerMD5);
                    mTask.setTransmitterType(mTransmitterType);
                    mTask.setPreviewTask(toPreview);
                    mDownloadTaskUri = DownloadFacade.addDownloadTaskToProvider(mTask, true, toPreview);
                    mOpenFilePresenter.recordOpenLog(mTask.mRemoteUrl, mTask.getLocalPath(), mFid);
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (mDownloadTaskUri != null) {
                        // The task id is the numeric last segment of the task URI.
                        // handleCancel uses it to update the task.
                        mTask.mTaskId = (int) ContentUris.parseId(mDownloadTaskUri);
                        // A cancel that came while the preview task was being created could not
                        // match it; the task is removed now, as handleCancel does.
                        if (toPreview && isFinishing()) {
                            mOpenFilePresenter.updatePreviewTask(mTask.mTaskId);
                        }
                    }

                    // Runs even when no task URI came back; if a loader with id 0 already exists,
                    // LoaderManager keeps it along with the URI it was built with.
                    initLoader();
                }
            }.execute();
        }
    }

    final void initLoader() {
        getSupportLoaderManager().initLoader(0, null, this);
    }

    private void handleProcessingTask(Cursor data) {
        // Progress is offset_size * 100 / size, multiplying first so the integer division keeps
        // precision: 30 MiB of 120 MiB gives 25. A size of zero or less leaves progress at 0.
        long totalSize = data.getLong(data.getColumnIndex("size"));
        long rate = data.getLong(data.getColumnIndex("rate"));

        // The rate text is shown only for a positive rate, formatted through formatter_rate.
        if (rate > 0) {
            setRate(MessageFormat.format(getString(R.string.formatter_rate), FormatUtil.formatSize(rate)));
        }

        int currentProgress = 0;
        if (totalSize > 0) {
            currentProgress = (int) (data.getLong(data.getColumnIndex("offset_size")) * MAX_PROGRESS / totalSize);
        }

        int lastProgress = openFileProgressBar.getProgress();
        // The bar only moves forward, so a row with a lower value never makes it jump back.
        if (currentProgress > lastProgress) {
            openFileProgressBar.setProgress(currentProgress);
        }

        DebugLog.d(TAG, "message_open_file" + " progress = " + currentProgress + " ,currentProgress:" + lastProgress);
    }

    private void handleFinishedTask() {
        openFileProgressBar.setProgress(MAX_PROGRESS);
        mCancleOkButton.setVisibility(View.GONE);
        // Clearing mTask after taking its file means a later cancel or back press no longer
        // updates the finished task.
        mFile = mTask.getFile();
        mTask = null;
        if (mFile != null) {
            String comeFromActivity = mBundle.getString(COME_FROM_ACTIVITY, "");
            // Callers that want a result get the file URI and the screen closes; otherwise the
            // file goes to the media scanner, the finished view is shown and the app picker opens.
            if (mIsFromThirdApp || mNeedCallback) {
                // 回传结果给调用方，直接finish
                setDataBack(mFile);
                finish();
                loadFinishShow();
            } else {
                DeviceStorageUtils.scanFile(getContext(), mFile.getAbsolutePath());
                DebugLog.i(TAG," AR_DBG openFileWithDefaultApp 2");
                loadFinishShow();
                openSelectThrid();
                return;
            }
        }
        DebugLog.d(TAG, "download file finished");
    }

    private void handleFailedTask(int extraErrorNum) {
        String text;
        String reason;
        // Checked in order: unmounted storage, a task errorType of 3 (logged as sdcard_no_space),
        // lost connection, then a generic open_file_error text plus the code, e.g. "(5)". Each
        // reason is logged and the screen closes.
        if(!"mounted".equals(StorageUtil.getExternalStorageState())) {
            reason = "sdcard_not_available";
            ToastHelper.showResToast(getContext(), R.string.sdcard_unmounted);
        } else if (mTask.errorType == 3) {
            reason = "sdcard_no_space";
            ToastHelper.showResToast(getContext(), R.string.download_failed_no_sdcard_space);
        } else if (!ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
            reason = "net_error";
            ToastHelper.showResToast(getContext().getApplicationContext(), R.string.network_exception_message);
        } else {
            reason = "unknown";
            text = getString(R.string.open_file_error) + "(" + extraErrorNum + ")";
            ToastHelper.showTextToast(getContext().getApplicationContext(), text);
        }

        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("preview_open_file_fail_detail",
                true, "document", FileUtils2.getExtension(mRemotePath), reason);
        finish();
    }

    /**
     * 处理下载失败，后台返回了提示时直接展示该提示
     *
     * @param text 后台返回的提示
     * @param extraErrorNum 错误代码
     */
    private void handleFailedTask(String text, int extraErrorNum) {
        // A non-empty message is shown as is and logged as the reason itself; an empty one falls
        // back to the classified failure handling.
        if (TextUtils.isEmpty(text)) {
            handleFailedTask(extraErrorNum);
        } else {
            ToastHelper.showTextToast(getContext().getApplicationContext(), text);
            finish();

            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("preview_open_file_fail_detail",
                    true, "document", FileUtils2.getExtension(mRemotePath), text);
        }
    }

    private void setDataBack(File file) {
        Intent intent = new Intent();

        // The caller receives the local file as a file URI in the result data.
        intent.setData(Uri.fromFile(file));
        setResult(RESULT_OK, intent);
    }

    private boolean isDownload() {
        // 网络不可用时不下载
        if (new NetworkChecker(this).checkNetwork()) {
            if (!"mounted".equals(StorageUtil.getExternalStorageState())) {
                ToastHelper.showResToast(this, R.string.sdcard_unmounted);
                isFinishDialog = true;
                return false;
            }

            String baseDir = StoragePaths.getPreviewDir();

            if (!mOpenFilePresenter.isStorageEnough(mSize, baseDir)) {
                isFinishDialog = true;
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private void openSelectThrid() {
        // Hands mFile to AppRecommendHelper; on any open error except LOCAL_FILE_ERROR it opens
        // the app recommendation screen for that path. getFsid supplies mFid, which is empty when
        // the intent had none.
        AppRecommendHelper helper = new AppRecommendHelper();
        helper.openFile(NetDiskApplication.getInstance(), mFile, new IAppRecommendOpenFileListener() {
            @Override
            public void onBeforeOpenFile() {

            }

            @Override
            public void onOpenFile(String appPackageName, String appClsName) {

            }

            @Override
            public void onOpenFileError(AppRecommendHelper.OpenFileError error) {
                if (error != AppRecommendHelper.OpenFileError.LOCAL_FILE_ERROR) {
                    // 打开推荐应用界面
                    AppRecommendDialog.startActivityByFilePath(OpenFileDialog.this,
                            mFile.getAbsolutePath(),
                            0);
                }
            }

            @Override
            public String getFsid() {
                return mFid;
            }

        });
    }

    public void setRate(String rate) {
        // Checks for null, since the rate view is bound only in onCreate.
        if (null != mRateView) {
            mRateView.setVisibility(View.VISIBLE);
            mRateView.setText(rate);
        }

    }

    public void showErrorView() {
        // Hides progress, rate and remind text but keeps the buttons; onLoadFinished calls it when
        // the connection is lost.
        openFileProgressBar.setVisibility(View.GONE);
        mRateView.setVisibility(View.GONE);
        mLoadFinishText.setVisibility(View.GONE);
    }

    public void loadFinishShow() {
        // Replaces the progress views with the open button, so the user can start openSelectThrid
        // again.
        openFileProgressBar.setVisibility(View.GONE);
        mRateView.setVisibility(View.GONE);
        if (FileType.isTxt(mFileName) || FileType.isEpub(mFileName)) {
            mLoadFinishText.setVisibility(View.GONE);
        } else {
            mLoadFinishText.setVisibility(View.VISIBLE);
            mLoadFinishText.setText(R.string.file_preview_load_finish);
        }
        mOpenButton.setVisibility(View.VISIBLE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public void cacheFinish() {
        // Same end state as a finished download without a callback, but without the media scan.
        loadFinishShow();
        openSelectThrid();
    }

    @Override
    public int getLayoutId() {
        // The layout is set directly in onCreate with setContentView.
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    /**
     * 上报预览页下载失败
     */
    private void fileDownloadFileReport() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_page_download_fail");
    }

    @Override
    public void onCancelPreview() {
    }

    @Override
    public void onBackPressed() {
        // Back goes through handleCancel, so the preview task or unzip state is handled the same
        // way as with the cancel button.
        handleCancel();
    }

    private void showBtLoading(){
        mBtLoading.setVisibility(View.VISIBLE);
        openFileProgressBar.setVisibility(View.GONE);
        mRateView.setVisibility(View.GONE);
        mCancleOkButton.setVisibility(View.VISIBLE);
    }

}
