/*
 * Decides whether a chosen remote file can be opened from a local copy or must be downloaded, and
 * reports the choice to the dialog view through onOpenFile or onDownloadFile. startPreview is the
 * entry point. Videos are looked up in the download tasks table and other files in the preview
 * tasks table, and the task found is then checked against the file on disk. Slower work, such as
 * removing stale tasks, resuming or updating tasks, and recording open sessions, is handed to
 * ThreadJob subclasses that call back into this helper and its view. The helper also registers the
 * two local cancel receivers and shares a class-level lock with ResumeRunningTasksTask over the
 * running task id list.
 */
package com.baidu.netdisk.ui.preview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.component.filesystem.caller.DownloadFactoryCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.log.storage.db.TransferLogDb;
import com.baidu.netdisk.open.storage.OpenContract;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.netdisk.utils.storage.StoragePaths;

import java.io.File;
import java.util.ArrayList;

/**
 * 打开文件对话框辅助调用类。
 * 对外开放的接口都抽象在IOpenFilePresenter中。
 */
public class OpenFileDialogHelper implements IOpenFilePresenter {

    public static final String TAG = "OpenFileDialogHelper";
    /**
     * Created with the helper, so each helper owns its own receiver pair; the finish receiver
     * field is set to null once it is unregistered.
     */
    public BroadcastReceiver cancelPreviewReceiver = new CancelPreviewReceiver(this);
    public BroadcastReceiver cancelPreviewFinishReceiver = new CancelPreviewFinishReceiver(this);
    /**
     * Set by the first startPreview call that gets past the other-dialog check; later calls on
     * this helper then return at once.
     */
    public boolean hasShownDialog;
    public Context mContext;
    public IOpenFileDialogView dialogView;

    /**
     * These static accessors let the package's job and receiver classes reach the view and the
     * context.
     */
    public static IOpenFileDialogView getDialogView(OpenFileDialogHelper helper) {
        return helper.dialogView;
    }

    public static Context getContext(OpenFileDialogHelper helper) {
        return helper.mContext;
    }

    public OpenFileDialogHelper(IOpenFileDialogView dialogView) {
        this.dialogView = dialogView;
        // Keeping the application context rather than the activity lets the background jobs still
        // query content providers after the activity finishes. The view must already have an
        // activity at construction.
        this.mContext = dialogView.getActivity().getApplicationContext();
    }

    /**
     * Returns the first preview task whose remote_url equals serverPath, built from that row by
     * DownloadFactoryCaller. It returns null when serverPath is null, nothing matches, the query
     * gives no cursor, or building the task throws. The cursor is closed in finally, including on
     * the early return.
     */
    public DownloadTask2 getPreviewTaskByServerPath(String bduss, String uid, String serverPath) {
        if (serverPath == null) {
            return null;
        }

        ContentResolver contentResolver = mContext.getContentResolver();
        Uri uri = PreviewContract.PreviewTasks.getTasksUri(bduss);
        Cursor cursor = contentResolver.query(uri,
                new String[]{"_id", "local_url", "transmitter_type", "state", "type", "size", "offset_size",
                        "remote_url", "date", "file_md5"},
                "remote_url=?",
                new String[]{serverPath},
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return DownloadFactoryCaller.createDownloadTask(cursor, null, bduss, uid, null,
                            null);
                }
            } catch (Exception e) {
                DebugLog.w(TAG, "getPreviewTaskByServerPath", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        return null;
    }

    /**
     * Runs on a background job that deletes the task's row and, for some states, its local file,
     * then has the view download again.
     */
    public void removeLastAndStartDownload(final String bduss, final DownloadTask2 task) {
        new RemoveLastAndStartDownloadTask(this, "RemoveLastAndStartDownloadRunnable", bduss, task).start();
    }

    /**
     * No task means a fresh download. A task not in state 110 is discarded and downloaded again.
     * In state 110, a flag other than "1" only checks that the recorded local file exists. Flag
     * "1" also re-downloads when the preview copy is missing, was modified since it was recorded,
     * the md5 differs, or the recorded path is outside the current preview directory.
     */
    private void openOrDownloadFile(String bduss, DownloadTask2 task, String remoteUrl,
            String fsId,
            String md5, String notReadyFlag) {
        if (task == null) {
            dialogView.onDownloadFile();
        } else {
            if (task.mState != 110) {
                removeLastAndStartDownload(bduss, task);
            } else {
                if (isNotReadyFlag(notReadyFlag)) {
                    String localFilePath = task.getLocalPath();
                    if (!new File(localFilePath).exists()) {
                        removeLastAndStartDownload(bduss, task);
                    } else {
                        dialogView.onOpenFile(localFilePath, task.mTaskId);
                    }
                } else {
                    // All four checks are evaluated every time, and any one being true forces a
                    // re-download.
                    boolean isLocalExists = isLocalFileExists(remoteUrl);
                    boolean isPathChanged = isLocalPathChanged(task, remoteUrl);
                    boolean isServerFileChanged = isServerFileNewer(bduss, remoteUrl);
                    boolean isMd5Changed = isMd5Changed(task.mMd5, md5);
                    if (!isLocalExists || isPathChanged || isServerFileChanged || isMd5Changed) {
                        removeLastAndStartDownload(bduss, task);
                    } else {
                        dialogView.onOpenFile(task.getLocalPath(), task.mTaskId);
                    }
                }
            }

        }
    }

    /**
     * A null task counts as changed. Example: preview dir /sd/preview and remoteUrl /docs/a.pdf
     * give /sd/preview/docs. A task stored at /sd/other/docs/a.pdf has parent /sd/other/docs, so
     * this returns true.
     */
    private boolean isLocalPathChanged(DownloadTask2 task, String remoteUrl) {
        if (task == null) {
            return true;
        }
        // 判断原来的下载目录跟目前的预览目录是否不一样
        String dir = StoragePaths.getPreviewDir();
        String localDir = FileUtils2.getParentDirectory(task.getLocalPath());
        String previewDir = FileUtils2.getParentDirectory(dir + remoteUrl);
        return !localDir.equals(previewDir);
    }

    /**
     * 判断预览目录下服务器路径对应的本地文件是否存在
     *
     * @param serverPath 服务器路径
     */
    public static boolean isLocalFileExists(String serverPath) {
        // The server path is appended to the preview dir as is, so /x.txt maps to previewDir
        // followed by /x.txt.
        String previewDir = StoragePaths.getPreviewDir();
        File file = new File(previewDir + serverPath);
        return file.exists();

    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null stored md5 and a null incoming md5
     * count as unchanged.
     */
    private boolean isMd5Changed(String oldMd5, String newMd5) {
        return !TextUtils.equals(oldMd5, newMd5);
    }

    /**
     * True only when the preview copy exists and FileUtils2.isFileChanged reports a change against
     * the local_last_modify_time recorded for it; with no recorded row that time is -1. A missing
     * copy returns false here because isLocalFileExists already catches it in openOrDownloadFile.
     */
    private boolean isServerFileNewer(String bduss, String remoteUrl) {
        if (isLocalFileExists(remoteUrl)) {
            String localFilePath = StoragePaths.getPreviewDir() + remoteUrl;
            long oldLastModifyTime = getLastModifyTime(remoteUrl, bduss);
            return FileUtils2.isFileChanged(localFilePath, oldLastModifyTime);
        } else {
            return false;
        }

    }

    /**
     * Queries the finished-files table, which is matched on server_path rather than remote_url.
     */
    private Cursor queryPreviewByServerPath(String remoteUrl, String bduss) {
        ContentResolver contentResolver = mContext.getContentResolver();
        Uri uri = PreviewContract.FinishedFiles.getFinishedFilesUri(bduss);
        return contentResolver.query(uri,
                PreviewContract.FinishedFiles.FileProjection.projection,
                "server_path=?",
                new String[]{remoteUrl},
                null);
    }

    /**
     * Reads local_last_modify_time from the first matching finished-file row. It returns -1 when
     * there is no cursor, no row, or the read throws.
     */
    private long getLastModifyTime(String remoteUrl, String bduss) {
        Cursor cursor = queryPreviewByServerPath(remoteUrl, bduss);
        if (cursor == null) {
            return -1L;
        }

        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(
                        cursor.getColumnIndex("local_last_modify_time"));
            }
        } catch (Exception e) {
            DebugLog.w(TAG, "getLastModifyTime", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return -1L;
    }

    /**
     * Same lookup as getPreviewTaskByServerPath, but over the user's download tasks with the
     * transfer contract's projection, and with the same null cases.
     */
    public DownloadTask2 getDownloadTaskByServerPath(String bduss, String uid, String serverPath) {
        if (serverPath == null) {
            return null;
        }

        ContentResolver contentResolver = mContext.getContentResolver();
        Uri uri = TransferContract.DownloadTasks.buildUserUri(bduss);
        Cursor cursor = contentResolver.query(uri,
                TransferContract.DownloadTasks.Query.PROJECTION,
                "remote_url=?",
                new String[]{serverPath},
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return DownloadFactoryCaller.createDownloadTask(cursor, null, bduss, uid, null,
                            null);
                }
            } catch (Exception e) {
                DebugLog.w(TAG, "getDownloadTaskByServerPath", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }

        return null;
    }

    /**
     * A temporary task whose local file exists opens directly. A null task, an empty path or a
     * missing file falls back to the preview tasks table.
     */
    public void openPreviewOrDownload(String bduss, String uid, DownloadTask2 temporaryTask, String serverPath, String
            localFilePath) {
        if (temporaryTask == null) {
            openFromDownloadTask(bduss, uid, serverPath);
        } else {
            String filePath = temporaryTask.getLocalPath();
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                dialogView.onOpenFile(filePath, temporaryTask.mTaskId);
            } else {
                openFromDownloadTask(bduss, uid, serverPath);
            }
        }
    }

    /**
     * No preview task means a fresh download; a task whose local path is empty or no longer on
     * disk is removed and fetched again.
     */
    private void openFromDownloadTask(String bduss, String uid, String serverPath) {
        DownloadTask2 task = getPreviewTaskByServerPath(bduss, uid, serverPath);
        if (task == null) {
            dialogView.onDownloadFile();
        } else {
            String filePath = task.getLocalPath();
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                dialogView.onOpenFile(filePath, task.mTaskId);
            } else {
                // 本地不存在改文件，则删除旧的，重新下载
                removeLastAndStartDownload(bduss, task);
            }
        }
    }

    /**
     * True for every value except exactly "1", including null and the empty string.
     */
    private boolean isNotReadyFlag(String notReadyFlag) {
        return !TextUtils.equals(notReadyFlag, "1");
    }

    @Override
    public boolean isStorageEnough(long freeRequired, String targetPath) {
        Activity activity = null;
        try {
            activity = dialogView.getActivity();
            long spare = DeviceStorageUtils.getAvailableBytes(targetPath);
            DebugLog.d(TAG, "isStorageEnough availableSpare = " + spare);
            // 额外预留4MB空间
            if ((freeRequired + 4194304L) > spare) {
                if (activity != null) {
                    ToastHelper.showResToast(activity, R.string.download_failed_no_sdcard_space);
                }
                return false;
            }
        } catch (IllegalArgumentException e) {
            if (activity != null) {
                ToastHelper.showResToast(activity, R.string.sdcard_busy);
            }
            DebugLog.e(TAG, "isStorageEnough " + e.getMessage(), e);
            return false;
        } catch (NullPointerException e) {
            DebugLog.e(TAG, "isStorageEnough " + e.getMessage(), e);
            return false;
        }
        return true;
    }

    @Override
    public void startPreview(boolean hasOtherPreviewDialog, String remoteUrl, String md5, String notReadyFlag) {
        DebugLog.i(TAG, "canShowDialog task start hasOtherPreviewDialog:" + hasOtherPreviewDialog);
        if (hasOtherPreviewDialog) {
            //有其他的预览对话框已经显示
            return;
        }
        if (hasShownDialog) {
            //当前的正在显示预览对话框
            return;
        }
        hasShownDialog = true;

        final String bduss = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        // Videos check the download tasks table and fall back to preview tasks. Other files go
        // straight to the preview table and its freshness checks, which use md5 and notReadyFlag.
        if (FileType.isVideo(remoteUrl)) {
            DownloadTask2 task = getDownloadTaskByServerPath(bduss, uid, remoteUrl);
            openPreviewOrDownload(bduss, uid, task, remoteUrl, "");
        } else {
            DownloadTask2 task = getPreviewTaskByServerPath(bduss, uid, remoteUrl);
            openOrDownloadFile(bduss, task, remoteUrl, "", md5, notReadyFlag);
        }
    }

    @Override
    public void resumeRunningTasks(final ArrayList<Integer> runningTaskIds) {
        new ResumeRunningTasksTask(this, "ResumeRunningTasksRunnable", runningTaskIds).start();
    }

    @Override
    public void fetchThenStopRunningTasks(ArrayList<Integer> runningTaskIds) {
        Cursor cursor = mContext.getContentResolver().query(TransferContract.DownloadTasks.buildDefaultProcessingUri
                        (AccountUtils.getInstance().getBduss()),
                new String[]{"_id"},
                "state=104 OR state=100",
                null, null);
        synchronized (OpenFileDialogHelper.class) {
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        runningTaskIds.add(cursor.getInt(0));
                    }
                } catch (Exception e) {
                    DebugLog.w(TAG, "fetchThenStopRunningTasks", e);
                } finally {
                    cursor.close();
                }
            }
        }

        Activity activity = dialogView.getActivity();
        if (activity != null) {
            BaseActivity baseActivity = (BaseActivity) activity;
            IDownloadTaskManager downloadTaskManager = (IDownloadTaskManager) baseActivity.getService("download_service");
            final int count = downloadTaskManager.getDownloadingCount();
            DebugLog.d(TAG, "pause task count:" + count);
        }
    }

    @Override
    public void updatePreviewTask(int taskId) {
        new UpdatePreviewTaskTask(this, "UpdatePreviewTaskRunnable", taskId).start();
    }

    @Override
    public void registerCancelPreviewReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.netdisk.ACTION_CANCEL_PREVIEW_TASK");
        LocalBroadcastManager.getInstance(context).registerReceiver(this.cancelPreviewReceiver,
                intentFilter);
    }

    @Override
    public void unregisterCancelPreviewReceiver(final Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cancelPreviewReceiver);
    }

    @Override
    public void registerCancelPreviewFinishReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.netdisk.ACTION_CANCEL_PREVIEW_TASK_FINISH");
        LocalBroadcastManager.getInstance(context).registerReceiver(this.cancelPreviewFinishReceiver,
                intentFilter);
    }

    @Override
    public void unregisterCancelPreviewFinishReceiver(Context context) {
        // Synchronized and null-checked so repeated or concurrent calls unregister the receiver at
        // most once; afterwards the field stays null.
        synchronized (this) {
            if (cancelPreviewFinishReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(cancelPreviewFinishReceiver);
                cancelPreviewFinishReceiver = null;
            }
        }
    }

    /**
     * Argument order differs: the session id comes first here but second in the job's constructor.
     */
    public void addOpenSession(final String self, final String remotePath, int taskId) {
        new AddOpenSessionTask(this, "AddOpenSessionRunnable", remotePath, self, taskId).start();
    }

    /**
     * Runs on the AddOpenSessionTask thread; each call inserts one row pairing the remote path
     * with the session id.
     */
    public void insertOpenSession(final String selfId, final String remotePath) {
        ContentValues cv = new ContentValues(2);
        cv.put("remote_url", remotePath);
        cv.put("session_id", selfId);
        mContext.getContentResolver().insert(OpenContract.Transfers.PREVIEWS_URI, cv);
    }

    @Override
    public void recordOpenLog(String history, String counter, String num) {
        TransferLogDb logDb = new TransferLogDb();
        logDb.insertLog(history, counter, num, false);
    }
}
