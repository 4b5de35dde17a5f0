/*
 * Runs a modal progress dialog that downloads a cloud file into the preview directory so it can be
 * opened, and reports the outcome through the activity result. onCreate reads the task values from
 * the intent extras, cancels any other preview through TransferUtil, and hands control to
 * OpenFileDialogHelper, which this class answers through its IOpenFileDialogView methods. When a
 * download is needed, downFileTemp stops other running transfers, creates a preview task on a
 * background thread and then starts a cursor loader on the task's row. onLoadFinished moves the
 * progress bar until the row's state is 110 or 106, after which finishSelf sets RESULT_OK or
 * RESULT_CANCELED and finishes. The cancel button, the back key and both onCancelPreview callbacks
 * end in the same onClick path, and onDestroy resumes the transfers that were stopped.
 */
package com.baidu.netdisk.ui.open;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.FileTypeUtil;
import com.baidu.netdisk.component.filesystem.caller.DownloadFactoryCaller;
import com.baidu.netdisk.component.filesystem.caller.DownloadFileCaller;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.OpenFileDialogHelper;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.utils.StorageUtil;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.StoragePaths;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class OpenFileDialog extends BaseActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, IOpenFileDialogView {
    /**
     * Static interceptor consulted at the top of most methods; while it is null, each method runs
     * its own body.
     */
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;

    /**
     * 通过Intent传递download task的主要参数
     */
    public static final String EXTRA_KEY_REMOTE_PATH = "remote_path";
    public static final String EXTRA_KEY_SIZE = "size";
    public static final String EXTRA_KEY_PARENT_PATH = "parent_path";
    public static final String EXTRA_KEY_SERVER_MD5 = "server_md5";
    public static final String EXTRA_KEY_FID = "fid";
    public static final String EXTRA_KEY_FILE_NAME = "file_name";
    /**
     * Extra read into mTransmitterType; an empty or missing value falls back to "1".
     */
    public static final String EXTRA_KEY_TRANSMITTER_TYPE = "transmitter_tag";
    /**
     * Maximum of the progress bar, so progress values are percentages.
     */
    public static final int MAX_PROGRESS = 100;
    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes; the rate text is updated only for files at least this
     * large, so smaller files show no rate.
     */
    public static final int DISPLAY_RATE_SIZE = (1024 * 1024 * 3);
    public static final String TAG = "OpenFileDialog";
    // OpenFileDialog表示打开文件的对话框activity
    public DownloadTask2 mTask = null;
    public String mRemotePath = "/"; // 文件服务器的路径
    public long mSize = 0; // 文件size变量
    public String mFid = ""; // 文件fid
    public String mServerMD5; // 文件的MD5变量.
    /**
     * Row uri of the preview task, set in the background step; onCreateLoader queries it, and
     * onLoadFinished ignores progress rows while it is null.
     */
    public Uri mDownloadTaskUri;
    // 传输类型
    public String mTransmitterType = "1";
    public String mFileName;
    /**
     * Ids of other tasks stopped for this preview, filled by fetchThenStopRunningTasks and handed
     * to resumeRunningTasks; the list is also the lock shared by onDestroy and the background
     * step.
     */
    public ArrayList<Integer> mRunningTaskIds = new ArrayList<>();
    // Set once onDestroy has resumed the tasks; read and written under the mRunningTaskIds lock.
    private boolean mTasksResumed = false;
    public String mSessionId;
    public com.baidu.netdisk.ui.preview.OpenFileDialogHelper mOpenFilePresenter;

    //下载框
    public OpeningDialog mOpeningDialog;
    //下载框取消按钮
    public Button mCancelButton;
    //进度条
    public ProgressBar mProgressBar;
    //速率
    public TextView mRateView;

    /**
     * OpenFileDialog activity 的初始化
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the interceptor is set and returns a non-null result, the call is answered by it
        // and the body below is skipped.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048582, this, savedInstanceState);
            if (invokeL != null) {
                return;
            }
        }
        super.onCreate(savedInstanceState);

        // Created first because the receivers and startPreview below all go through it.
        mOpenFilePresenter = new OpenFileDialogHelper(this);
        // 发送本地广播取消正在下载或加载大小,返回值代表是否其他预览正在进行
        boolean hasOtherPreviewDialog = TransferUtil.sendCancelPreviewTask();
        DebugLog.debug(TAG, "open onCreate sendCancelTaskBroadcast hasOtherPreviewDialog:" + hasOtherPreviewDialog);
        mOpenFilePresenter.registerCancelPreviewFinishReceiver(this);
        Bundle extras = getIntent().getExtras();
        mOpeningDialog = new OpeningDialog(this);
        mOpeningDialog.setCanceledOnTouchOutside(false);
        mOpeningDialog.setContentView(R.layout.preview_file_for_open_dialog);
        mCancelButton = (Button) mOpeningDialog.findViewById(R.id.alertdialog_btn_cancel);
        mProgressBar = (ProgressBar) mOpeningDialog.findViewById(R.id.open_file_progress);
        mProgressBar.setMax(MAX_PROGRESS);
        mRateView = (TextView) mOpeningDialog.findViewById(R.id.textview_rate);
        mCancelButton.setOnClickListener(this);

        // mSize is 0 when the extra is absent, which later keeps handleProcessingTask from
        // dividing by it.
        mRemotePath = extras.getString(EXTRA_KEY_REMOTE_PATH);
        mSize = extras.getLong(EXTRA_KEY_SIZE);
        mServerMD5 = extras.getString(EXTRA_KEY_SERVER_MD5);
        mFid = extras.getString(EXTRA_KEY_FID);
        mTransmitterType = extras.getString(EXTRA_KEY_TRANSMITTER_TYPE);
        if (TextUtils.isEmpty(mTransmitterType)) {
            mTransmitterType = "1";
        }
        mFileName = extras.getString(EXTRA_KEY_FILE_NAME);
        mSessionId = extras.getString("SESSION_ID");
        // Starts the preview with the cancel-broadcast result and the file's identity; the dialog
        // is shown only after this call, and the cancel receiver is registered last.
        mOpenFilePresenter.startPreview(hasOtherPreviewDialog, mRemotePath, mServerMD5, mTransmitterType);
        mOpeningDialog.show();
        mOpenFilePresenter.registerCancelPreviewReceiver(this);

        // Logs one statistics event with the file category and lowercased extension, only for
        // named files that are neither image nor video.
        if (!TextUtils.isEmpty(mFileName) && !FileType.isImageOrVideo(mFileName)) {
            int category = FileTypeUtil.getCategory(
                    FileType.getType(mFileName, false));

            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("1001010110", String.valueOf(category),
                            FileUtils2.getExtension(mFileName).toLowerCase());
        }
    }

    @Override
    public Activity getActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return (Activity) invokeV.objValue;
            }
        }
        // The activity is its own view host.
        return this;
    }

    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048584, this);
            if (invokeV != null) {
                return;
            }
        }
        // Receivers are unregistered first so no cancel callback reaches the activity while it is
        // torn down.
        mOpenFilePresenter.unregisterCancelPreviewReceiver(this);
        mOpenFilePresenter.unregisterCancelPreviewFinishReceiver(this);
        if (null != mOpeningDialog && mOpeningDialog.isShowing()) {
            mOpeningDialog.dismiss();
        }
        // Setting the flag and resuming under the same lock as the background stop means tasks
        // stopped either before or after this point are still resumed.
        synchronized (mRunningTaskIds) {
            mTasksResumed = true;
            mOpenFilePresenter.resumeRunningTasks(mRunningTaskIds);
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048581, this, v);
            if (invokeL != null) {
                return;
            }
        }
        // Only the dialog's cancel button is handled; it reports the task to the helper when one
        // exists and closes with RESULT_CANCELED.
        if (v.getId() == R.id.alertdialog_btn_cancel) {
            // 下载任务尚未创建时也可以取消
            if (mTask != null) {
                mOpenFilePresenter.updatePreviewTask(mTask.mTaskId);
            }
            finishSelf(false);
        }
    }

    /**
     * Returns 0 (or the interceptor's value) and initView does nothing: the visible UI is the
     * OpeningDialog built in onCreate.
     */
    @Override
    public int getLayoutId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048577, this);
            return invokeV != null ? invokeV.intValue : 0;
        }
        return 0;
    }

    @Override
    public void initView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(1048578, this);
        }
    }

    /**
     * Queries the five columns read by onLoadFinished and handleProcessingTask; without a task uri
     * it falls back to the account's preview task table, whose rows then reach only the finished
     * and failed branches.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeIL = interceptable.invokeIL(1048583, this, id, args);
            if (invokeIL != null) {
                return (Loader) invokeIL.objValue;
            }
        }
        Uri uri = mDownloadTaskUri;
        if (uri == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            uri = PreviewContract.PreviewTasks.getTasksUri(bduss);
        }
        return new SafeCursorLoader(getApplicationContext(), uri, new String[]{"offset_size",
                "size", "rate",
                "state", "_id"}, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048587, this, loader, cursor);
            if (invokeLL != null) {
                return;
            }
        }
        // Rows that arrive after finish() are dropped so a late update cannot finish or toast
        // again.
        if (isFinishing()) {
            return;
        }
        try {
            // A null or empty cursor is ignored and the dialog keeps waiting.
            if (!CursorUtils.hasData(cursor)) {
                return;
            }

            // The state of the cursor's current row picks the branch: 110 finishes with success,
            // 106 reports failure, and any other value updates progress.
            int state = cursor.getInt(cursor.getColumnIndex("state"));
            DebugLog.debug(TAG, "open onLoadFinished file status:" + state);
            switch (state) {
                case 110:
                    handleFinishedTask();
                    break;
                case 106:
                    handleFailedTask();
                    break;
                default:
                    // Progress is shown only for the task this dialog created.
                    if (null == mDownloadTaskUri) {
                        return;
                    }
                    handleProcessingTask(cursor);
                    break;
            }
        } catch (Exception e) {
            DebugLog.warn(TAG, "onLoadFinished", e);
        }
    }

    private void handleProcessingTask(Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(65557, this, cursor);
            if (invokeL != null) {
                return;
            }
        }
        // Progress is offset_size over size as a percentage; e.g. offset 2,500,000 of size
        // 10,000,000 gives 250,000,000 / 10,000,000 = 25. Multiplying first keeps integer
        // precision, and long arithmetic keeps the product from overflowing for large files.
        int progress = 0;
        long size = cursor.getLong(cursor.getColumnIndex("size"));
        if (size >= DISPLAY_RATE_SIZE) {
            long rate = cursor.getLong(cursor.getColumnIndex("rate"));
            mOpeningDialog.setRate(MessageFormat.format(getString(R.string.formatter_rate), FormatUtil.formatSize(rate)));
        }

        // A size of 0 would divide by zero, so progress then stays 0.
        if (size > 0) {
            long offset = cursor.getLong(cursor.getColumnIndex("offset_size"));
            progress = (int) ((offset * 100L) / size);
        }

        int currentProgress = mOpeningDialog.getProgress();
        if (progress > currentProgress) {
            // 进度只能增加
            mOpeningDialog.setProgress(progress);
        }
        DebugLog.debug(TAG, "open message_open_file progress = " + progress + " ,currentProgress:" + currentProgress);
    }

    /**
     * Nothing to release: the cursor is read only inside onLoadFinished and never kept.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048589, this, loader);
            if (invokeL != null) {
                return;
            }
        }
    }

    /**
     * Starts the download when the network and storage checks pass, otherwise closes with
     * RESULT_CANCELED.
     */
    @Override
    public void onDownloadFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048585, this);
            if (invokeV != null) {
                return;
            }
        }
        if (isDownload()) {
            downFileTemp();
            DebugLog.debug(TAG, "message_download_file");
        } else {
            finishSelf(false);
        }
    }

    /**
     * Records the open session with the field this.mRemotePath, not the parameter of the same
     * name, and fills the bar to 100; the activity is not finished here.
     */
    @Override
    public void onOpenFile(String mRemotePath, int fileCategory) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLI = interceptable.invokeLI(1048590, this, mRemotePath, fileCategory);
            if (invokeLI != null) {
                return;
            }
        }
        mOpenFilePresenter.addOpenSession(mSessionId, this.mRemotePath, fileCategory);
        mOpeningDialog.setProgress(MAX_PROGRESS);
        DebugLog.debug("OpenFileDialog", "message_compare_file");
    }

    /**
     * Stops listening for the cancel-finished broadcast and then sends it through TransferUtil.
     */
    @Override
    public void onUnRegisterCancelPreviewFinishBroadcast() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048591, this);
            if (invokeV != null) {
                return;
            }
        }
        mOpenFilePresenter.unregisterCancelPreviewFinishReceiver(this);
        TransferUtil.sendCancelPreviewTaskFinish();
    }

    /**
     * Routes a general cancel through the cancel button so it takes the same path as a user tap.
     */
    @Override
    public void onCancelPreview() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048579, this);
            if (invokeV != null) {
                return;
            }
        }
        if (mCancelButton != null) {
            mCancelButton.performClick();
        }
    }

    /**
     * Cancels only when the list names this dialog's task; while mTask is null the request is
     * ignored.
     */
    @Override
    public void onCancelPreview(List<Integer> taskIdList) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048580, this, taskIdList);
            if (invokeL != null) {
                return;
            }
        }
        if (taskIdList != null && mTask != null && taskIdList.contains(mTask.mTaskId)) {
            if (mCancelButton != null) {
                mCancelButton.performClick();
            }
        }
    }

    /**
     * Restarts the preview flow with the same file values, passing false as the other-preview
     * flag.
     */
    @Override
    public void onDownloadProcess() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048586, this);
            if (invokeV != null) {
                return;
            }
        }
        mOpenFilePresenter.startPreview(false, mRemotePath, mServerMD5, mTransmitterType);
    }

    private void downFileTemp() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65553, this);
            if (invokeV != null) {
                return;
            }
        }
        // Builds the local target path under the preview directory: for transmitter type "2" it
        // appends the file name, adding "/" when the name lacks one (preview dir + "/a.pdf");
        // otherwise it appends the remote path, e.g. preview dir + "/docs/a.pdf".
        final String remoteUrl = StoragePaths.getPreviewDir();
        StringBuilder sb = new StringBuilder();
        sb.append(remoteUrl);
        if (mTransmitterType.equals("2")) {
            if (mFileName != null && !mFileName.startsWith("/")) {
                sb.append("/");
            }
            sb.append(mFileName);
        } else {
            sb.append(mRemotePath);
        }
        final String temp = sb.toString();

        // No task is created when either path is empty, and the dialog then keeps showing.
        if (TextUtils.isEmpty(temp) || TextUtils.isEmpty(mRemotePath)) {
            return;
        }

        // The task is created off the main thread; the loader is started back on the main thread
        // once the provider uri exists.
        new CompatAsyncTask<Void, Void, Void>() {
            public static Interceptable $ic;
            public transient FieldHolder $fh;

            @Override
            public Void doInBackground(Void... params) {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult invokeL = interceptable.invokeL(1048577, this, params);
                    if (invokeL != null) {
                        return (Void) invokeL.objValue;
                    }
                }
                // Runs in the background. Other running tasks are stopped first and their ids
                // collected, so onDestroy can resume them; after onDestroy they are resumed here.
                synchronized (mRunningTaskIds) {
                    mOpenFilePresenter.fetchThenStopRunningTasks(mRunningTaskIds);
                    if (mTasksResumed) {
                        mOpenFilePresenter.resumeRunningTasks(mRunningTaskIds);
                    }
                }
                /**
                 * 创建DownloadTask任务,将其插入下载队列中.
                 */
                mTask = DownloadFactoryCaller.createDownloadTask(temp, mRemotePath, mSize, mServerMD5);
                // 添加其它信息. 包括:transmitter,priority,openFile等.
                mTask.setTransmitterType(mTransmitterType);
                // Priority 1 and the preview flag are set before the provider insert so the stored
                // row carries them.
                mTask.setPriority(1);
                mTask.setPreviewTask(true);
                // The insert returns the row uri that the loader watches and that onPostExecute
                // parses into an id.
                mDownloadTaskUri = DownloadFileCaller.addDownloadTaskToProvider(mTask, true, true);
                // Session and open log use the task's remote url and local path, so they are
                // recorded only after the task exists.
                mOpenFilePresenter.insertOpenSession(mSessionId, mTask.mRemoteUrl);
                mOpenFilePresenter.recordOpenLog(mTask.mRemoteUrl, mTask.getLocalPath(), mFid);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                Interceptable interceptable = $ic;
                if (interceptable != null) {
                    InterceptResult invokeL = interceptable.invokeL(1048579, this, result);
                    if (invokeL != null) {
                        return;
                    }
                }
                super.onPostExecute(result);
                // The row id in the uri becomes the task id that cancel requests are matched
                // against.
                mTask.mTaskId = (int) ContentUris.parseId(mDownloadTaskUri);
                // A cancel that came while the task was being created could not match it; the
                // task is removed now, as the cancel button does.
                if (isFinishing()) {
                    mOpenFilePresenter.updatePreviewTask(mTask.mTaskId);
                }
                // Starting the loader only now makes onCreateLoader see mDownloadTaskUri instead
                // of the fallback table.
                initLoader();
            }
        }.execute();
    }

    private void handleFinishedTask() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65556, this);
            if (invokeV != null) {
                return;
            }
        }
        // Fills the bar and finishes with RESULT_OK, the only success exit of this activity.
        mOpeningDialog.setProgress(MAX_PROGRESS);
        finishSelf(true);
        DebugLog.debug(TAG, "open download file finished");
    }

    private void handleFailedTask() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65555, this);
            if (invokeV != null) {
                return;
            }
        }
        // Checks in order: storage not mounted, task errorType 3 (no-space message), no
        // connection, then a generic open error; one toast is shown and the activity closes with
        // RESULT_CANCELED.
        if (!Environment.MEDIA_MOUNTED.equals(StorageUtil.getExternalStorageState())) {
            ToastHelper.showResToast(mOpeningDialog.getContext(), R.string.sdcard_unmounted);
        } else if (mTask.errorType == 3) {
            ToastHelper.showResToast(mOpeningDialog.getContext(), R.string.download_failed_no_sdcard_space);
        } else if (!ConnectivityState.isConnected(BaseApplication.getInstance())) {
            ToastHelper.showResToast(mOpeningDialog.getContext().getApplicationContext(), R.string.network_exception_message);
        } else {
            ToastHelper.showResToast(mOpeningDialog.getContext().getApplicationContext(), R.string.open_file_error);
        }
        DebugLog.debug(TAG, "open download file failed");
        finishSelf(false);
    }

    private void finishSelf(boolean success) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeZ = interceptable.invokeZ(65554, this, success);
            if (invokeZ != null) {
                return;
            }
        }
        // The result is set before finish() so the calling activity receives it.
        int resultCode = success ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        setResult(resultCode);
        finish();
    }

    final void initLoader() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65558, this);
            if (invokeV != null) {
                return;
            }
        }
        // Uses loader id 0 with no args; initLoader reuses an existing loader with this id instead
        // of creating a second one.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    private boolean isDownload() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(65559, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Three gates in order: the network check, mounted external storage (with a toast), and
        // enough space in the preview directory for mSize bytes per the helper; the first failure
        // returns false.
        boolean ok = new NetworkChecker(this).checkNetwork();
        if (ok) {
            String state = StorageUtil.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                ToastHelper.showResToast(this, R.string.sdcard_unmounted);
                return false;
            }
            String cacheDir = StoragePaths.getPreviewDir();
            return mOpenFilePresenter.isStorageEnough(mSize, cacheDir);
        }
        return ok;
    }

    /**
     * Holds the progress bar, rate text and cancel button through the outer activity's fields, so
     * its setters do nothing until onCreate has looked those views up.
     */
    private class OpeningDialog extends Dialog {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        public OpeningDialog(Context context) {
            super(context, R.style.BaiduNetDiskDialogTheme);
        }

        /**
         * Ignores its argument and always passes false, so touches outside never cancel the
         * dialog.
         */
        @Override
        public void setCanceledOnTouchOutside(boolean cancel) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeZ = interceptable.invokeZ(1048578, this, cancel);
                if (invokeZ != null) {
                    return;
                }
            }
            super.setCanceledOnTouchOutside(false);
        }

        public void setProgress(int progress) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeI = interceptable.invokeI(1048579, this, progress);
                if (invokeI != null) {
                    return;
                }
            }
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }
        }

        /**
         * Returns 0 when the bar is missing, which lets any positive progress through the
         * increase-only check.
         */
        public int getProgress() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeV = interceptable.invokeV(1048576, this);
                if (invokeV != null) {
                    return invokeV.intValue;
                }
            }
            return mProgressBar != null ? mProgressBar.getProgress() : 0;
        }

        public void setRate(String rate) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeL = interceptable.invokeL(1048580, this, rate);
                if (invokeL != null) {
                    return;
                }
            }
            if (mRateView != null) {
                mRateView.setText(rate);
            }
        }

        /**
         * A first back key-up (repeat count 0) triggers the cancel button; returning true consumes
         * every key-up, so the dialog's default back handling does not run.
         */
        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeIL = interceptable.invokeIL(1048577, this, keyCode, event);
                if (invokeIL != null) {
                    return invokeIL.booleanValue;
                }
            }
            if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
                mCancelButton.performClick();
            }

            return true;
        }
    }
}
