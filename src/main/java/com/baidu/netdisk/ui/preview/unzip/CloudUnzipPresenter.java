/*
 * Presenter that starts cloud unzip work through UnzipServiceLauncher and routes the service's
 * results back to the screen's listeners, and also queues downloads of a whole directory and reads
 * free-privilege data. Each of the four start methods stores its listener in a field and then
 * passes the matching receiver field to the launcher, so a receiver's results always go to the
 * listener stored most recently. The four receivers drop results once the activity is null or
 * finishing. Result code 1 means success, 2 failure and 3 that the server is still working, with a
 * task id for later polling.
 */
package com.baidu.netdisk.ui.preview.unzip;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.NetworkVerifier;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoResponse;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transferlist.ActivityDownloadTaskManager;
import com.baidu.netdisk.ui.transfer.RejectAddTaskListener;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;

public class CloudUnzipPresenter {
    public static final String TAG = "CloudUnzipPresenter";
    public static final byte DEFAULT_FLAG = 1;
    public static final int DEFAULT_FILE_SIZE = -1;
    /**
     * Built over the activity in the constructor; downloadDirectory adds its tasks through it.
     */
    public IDownloadTaskManager mDownloadTaskManager;
    public Activity mContext;
    /**
     * Each of the four receivers is created once in the constructor and reused for every call of
     * the matching start method.
     */
    public ResultReceiver listResultReceiver;
    public ResultReceiver listTaskResultReceiver;
    public ResultReceiver copyResultReceiver;
    public ResultReceiver copyTaskResultReceiver;
    /**
     * These four listener fields stay null until the matching start method sets them, and the
     * receivers check them for null before every callback.
     */
    public UnzipListFinishListener listFinishListener;
    public UnzipListQueryTaskListener listQueryListener;
    public UnzipCopyFinishListener copyFinishListener;
    public UnzipCopyQueryTaskListener copyQueryListener;
    public UnzipServiceLauncher fileOperator;
    public static final int LIMIT = 1000;

    /**
     * Turns list-service results into UnzipListFinishListener calls; unlike the other three
     * receivers it also ignores a result whose Bundle is null.
     */
    private static class UnzipListResultReceiver extends WeakRefResultReceiver<CloudUnzipPresenter> {

        public UnzipListResultReceiver(CloudUnzipPresenter object, Handler handler) {
            super(object, handler);
        }

        @Override
        public void onResult(@NonNull CloudUnzipPresenter presenter, int resultCode, Bundle data) {
            if (presenter.mContext == null || presenter.mContext.isFinishing() || data == null) {
                return;
            }
            switch (resultCode) {
                // On success the RESULT extra is passed on as the path, and the size is read with
                // Bundle.getInt, so a missing size reaches the listener as 0.
                case 1: {
                    String pathz = data.getString("com.baidu.netdisk.RESULT");
                    int size = data
                            .getInt("com.baidu.netdisk.extra.UNZIP_TASK_FILES_SIZE");
                    DebugLog.d(TAG,
                            "mUnzipListResultReceiver parentPath: " + pathz + " size: " + size);
                    if (presenter.listFinishListener != null) {
                        presenter.listFinishListener.onUnzipListSuccess(pathz, size);
                    }
                    break;
                }
                case 2: {
                    if (presenter.listFinishListener != null) {
                        // The listener gets the raw Bundle plus a string resource id for a generic
                        // list error, and works out the message itself.
                        presenter.listFinishListener.onUnzipListFailed(data, R.string.unzip_file_list_error);
                    }
                    break;
                }
                // The server has accepted the job but not finished it; the task id lets the caller
                // poll it later through startUnzipFileTask.
                case 3:
                    String taskid = data.getString("com.baidu.netdisk.extra.UNZIP_TASKID");
                    DebugLog.d(TAG, "mUnzipListResultReceiver taskid: " + taskid);
                    if (presenter.listFinishListener != null) {
                        presenter.listFinishListener.onUnzipListOperating(taskid);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Delivers poll results for a list task started by startUnzipFileTask to
     * UnzipListQueryTaskListener.
     */
    private static class UnzipListTaskResultReceiver extends WeakRefResultReceiver<CloudUnzipPresenter> {

        public UnzipListTaskResultReceiver(CloudUnzipPresenter object, Handler handler) {
            super(object, handler);
        }

        @Override
        public void onResult(@NonNull CloudUnzipPresenter presenter, int resultCode, Bundle data) {
            if (presenter.mContext == null || presenter.mContext.isFinishing()) {
                return;
            }
            switch (resultCode) {
                case 1: {
                    String status = data.getString("com.baidu.netdisk.extra.UNZIP_TASK_STATUS");
                    // Read with Bundle.getInt and no default, so a Bundle without this extra
                    // reports errno 0.
                    int errno = data.getInt("extra_unzip_task_errno");
                    if (presenter.listQueryListener != null) {
                        presenter.listQueryListener.onUnzipListQueryTaskSuccess(status, errno);
                    }
                    break;
                }
                case 2: {
                    if (presenter.listQueryListener != null) {
                        presenter.listQueryListener.onUnzipListQueryTaskFailed(data, R.string.unzip_file_list_error);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * Delivers results of startUnzipFiles to UnzipCopyFinishListener; the codes mean the same as
     * for listing, but success carries no data.
     */
    private static class UnzipCopyResultReceiver extends WeakRefResultReceiver<CloudUnzipPresenter> {

        public UnzipCopyResultReceiver(CloudUnzipPresenter object, Handler handler) {
            super(object, handler);
        }

        @Override
        public void onResult(@NonNull CloudUnzipPresenter presenter, int resultCode, Bundle data) {
            if (presenter.mContext == null || presenter.mContext.isFinishing()) {
                return;
            }
            switch (resultCode) {
                case 1:
                    DebugLog.d(TAG, "mUnzipCopyResultReceiver SUCCESS");
                    if (presenter.copyFinishListener != null) {
                        presenter.copyFinishListener.onUnzipCopySuccess();
                    }
                    break;
                case 2:
                    if (presenter.copyFinishListener != null) {
                        presenter.copyFinishListener.onUnzipCopyFailed(data, R.string.unzip_file_copy_error);
                    }
                    break;
                case 3:
                    String taskid = data.getString("com.baidu.netdisk.extra.UNZIP_TASKID");
                    DebugLog.d(TAG, "mUnzipCopyResultReceiver taskid: " + taskid);
                    if (presenter.copyFinishListener != null) {
                        presenter.copyFinishListener.onUnzipCopyOperating(taskid);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Delivers poll results for a copy task started by startUnzipTransfer to
     * UnzipCopyQueryTaskListener.
     */
    private static class UnzipCopyTaskResultReceiver extends WeakRefResultReceiver<CloudUnzipPresenter> {

        public UnzipCopyTaskResultReceiver(CloudUnzipPresenter object, Handler handler) {
            super(object, handler);
        }

        @Override
        public void onResult(@NonNull CloudUnzipPresenter presenter, int resultCode, Bundle data) {
            if (presenter.mContext == null || presenter.mContext.isFinishing()) {
                return;
            }
            switch (resultCode) {
                case 1: {
                    String status = data.getString("com.baidu.netdisk.extra.UNZIP_TASK_STATUS");
                    int errno = data.getInt("extra_unzip_task_errno");
                    // A Bundle without this extra gives DEFAULT_FILE_SIZE (-1), which lets the
                    // listener tell "not reported" apart from a real count of 0.
                    int copySuccessFileSize = data
                            .getInt("com.baidu.netdisk.extra.UNZIP_COPY_SUCCESS_FILE_SIZE", DEFAULT_FILE_SIZE);
                    if (presenter.copyQueryListener != null) {
                        presenter.copyQueryListener.onUnzipCopyQueryTaskSuccess(status, errno, copySuccessFileSize);
                    }
                    break;
                }
                case 2:
                    if (presenter.copyQueryListener != null) {
                        presenter.copyQueryListener.onUnzipCopyQueryTaskFailed(data, R.string.unzip_file_copy_error);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    public interface OnCloudUnzipFinishListener {
        void onSuccess(String unzipDir);

        void onFailed();

        void onOpenSourceFile();
    }

    /**
     * localPath receives the service's RESULT string and fileSize its file count; error_code is a
     * string resource id, not a server error number.
     */
    public interface UnzipListFinishListener {
        void onUnzipListSuccess(String localPath, int fileSize);

        void onUnzipListFailed(Bundle data, int error_code);

        void onUnzipListOperating(String taskId);
    }

    public interface UnzipCopyFinishListener {
        void onUnzipCopySuccess();

        void onUnzipCopyFailed(Bundle data, int error_code);

        void onUnzipCopyOperating(String taskId);
    }

    public interface UnzipListQueryTaskListener {
        void onUnzipListQueryTaskSuccess(String status, int errno);

        void onUnzipListQueryTaskFailed(Bundle data, int error_code);
    }

    public interface UnzipCopyQueryTaskListener {
        void onUnzipCopyQueryTaskSuccess(String status, int errno, int copySuccessFileSize);

        void onUnzipCopyQueryTaskFailed(Bundle data, int error_code);
    }

    /**
     * new Handler() with no arguments binds to the calling thread's Looper, so the presenter must
     * be built on a thread that has one, normally the main thread, and results are delivered
     * there.
     */
    public CloudUnzipPresenter(Activity activity) {
        listResultReceiver = new UnzipListResultReceiver(this, new Handler());
        listTaskResultReceiver = new UnzipListTaskResultReceiver(this, new Handler());
        copyResultReceiver = new UnzipCopyResultReceiver(this, new Handler());
        copyTaskResultReceiver = new UnzipCopyTaskResultReceiver(this, new Handler());
        mContext = activity;
        fileOperator = new UnzipServiceLauncher(mContext);
        mDownloadTaskManager = new ActivityDownloadTaskManager(mContext);
    }

    /**
     * Asks the service to list the archive with type 1 and desDir "/", reporting to the caller's
     * receiver rather than to the presenter's own receivers, so no listener field is used.
     */
    public void listZipFiles(ResultReceiver resultReceiver, String fsId, String fileName, String oriPath) {
        String desDir = "/";
        fileOperator
                .startUnzipService(resultReceiver, fsId, desDir, 1, fileName,
                        oriPath, true);
    }

    /**
     * The same request as listZipFiles except for type 2.
     */
    public void listZipDirectories(ResultReceiver resultReceiver, String fsId, String fileName, String oriPath) {
        String desDir = "/";
        fileOperator
                .startUnzipService(resultReceiver, fsId, desDir, 2, fileName,
                        oriPath, true);
    }

    /**
     * Does nothing unless both name and dirPath are non-empty; name is only used for that check.
     */
    public void downloadDirectory(final String name, final String dirPath, final int type) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(dirPath)) {
            // 下载目录
            new CompatAsyncTask<Void, Void, Integer>() {
                @Override
                public Integer doInBackground(Void... params) {
                    // isdir=0 keeps only files, and because LIKE's % also matches '/', files in
                    // nested subfolders under dirPath are selected too.
                    String selection = "isdir=0 AND " + "server_path LIKE ? ESCAPE '\\'";
                    // Backslash is escaped first so that the escapes added for % and _ are not
                    // doubled; for example "/a_b" becomes "/a\_b/%", which matches "/a_b/x.txt"
                    // but not "/a_bc/x.txt" or the folder row itself.
                    String arg = dirPath.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%";
                    String[] selectionArgs = new String[] { arg };
                    DebugLog.d(TAG, "downloadZipListDir::selection = " + selection + " arg: " + arg);
                    Cursor cursor = null;
                    CreatorCursorWrapper<CloudFile> cursorWrapper = null;
                    ArrayList<CloudFile> cloudFiles = new ArrayList<CloudFile>();
                    try {
                        // Queries the local file table of the current account, chosen by its
                        // BDUSS, so only files already synced to that table are found.
                        cursor = NetDiskApplication
                                .getInstance()
                                .getContentResolver()
                                .query(CloudFileContract.Files.getFilesUri(AccountUtils.getInstance().getBduss()),
                                        CloudFileContract.Query.PROJECTION, selection, selectionArgs, null);
                        // Returning inside try still runs the finally block, so a non-null cursor
                        // with zero rows is closed.
                        if (cursor == null || cursor.getCount() == 0) {
                            return 0;
                        }
                        cursorWrapper = new CreatorCursorWrapper<CloudFile>(cursor, CloudFile.FACTORY);
                        while (cursorWrapper.moveToNext()) {
                            CloudFile cloudFile = cursorWrapper.createItem();
                            // Rows that the factory cannot turn into a CloudFile are skipped and
                            // so are not counted in the returned size.
                            if (null == cloudFile) {
                                continue;
                            }
                            cloudFiles.add(cloudFile);
                        }
                        NetdiskStatisticsLog.recordOldEvent("download_dir");
                        NetworkVerifier.reset();
                        if (!CollectionUtils2.isEmpty(cloudFiles)) {
                            // 添加下载任务
                            IDownloadProcessorFactory downloadFactory = TransferServiceFactory.createCloudFileDownloadProcessorFactory(cloudFiles,
                                    type,
                                    null,
                                    new RejectAddTaskListener());
                            // Every collected file goes to the task manager in a single call, with
                            // the download type passed in by the caller.
                            mDownloadTaskManager.addTasksWithReceiver(cloudFiles, downloadFactory, null, 0);
                        }
                    } catch (Exception e) {
                        DebugLog.e(TAG, "", e);
                        return 0;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (cursorWrapper != null) {
                            cursorWrapper.close();
                        }
                    }
                    // The count of files handed to the task manager, which showDownloadToast uses
                    // to pick its message.
                    return cloudFiles.size();
                }

                @Override
                public void onPostExecute(Integer count) {
                    //显示文件下载加入队列提示
                    showDownloadToast(count);
                }
            }.execute();
        }
    }

    /**
     * 弹出toast提示
     */
    private void showDownloadToast(Integer count) {
        // A count of 0 covers an empty folder, a folder whose rows were all skipped, and a failure.
        if (count == 0) {
            ToastHelper.showAppResToast(R.string.download_empty_dir);
        } else {
            // Any positive count means every collected file was passed on in one batch.
            ToastHelper.showAppResToast(R.string.download_file_all_added);
        }
    }

    /**
     * Hands the request to the FreePrivilegeHelper singleton; containsMd5 and getOvercount only
     * read whatever info that helper holds when they are called.
     */
    public void requestFreePrivilege() {
        FreePrivilegeHelper.getInstance().requestFreePrivilege();
    }

    /**
     * Returns true only if some entry of the helper's md5 list equals md5 exactly; a missing
     * response, data or list returns false, as does an empty list.
     */
    public boolean containsMd5(String md5) {
        FreePrivilegeInfoResponse response = FreePrivilegeHelper.getInstance().getFreePrivilegeInfo();
        if (response == null ||
                FreePrivilegeHelper.getInstance().getFreePrivilegeInfo().mData == null ||
                FreePrivilegeHelper.getInstance().getFreePrivilegeInfo().mData.mMd5List == null) {
            return false;
        }
        // The info is fetched from the helper again on each pass, so the loop assumes the helper
        // keeps returning the same object while it runs.
        for (int i=0, length = FreePrivilegeHelper.getInstance().getFreePrivilegeInfo().mData.mMd5List.length; i<length; i++) {
            if (FreePrivilegeHelper.getInstance().getFreePrivilegeInfo().mData.mMd5List[i].equals(md5)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when no info or data has been loaded yet, so callers cannot tell "nothing loaded"
     * apart from a real count of 0.
     */
    public int getOvercount() {
        if (FreePrivilegeHelper.getInstance().getFreePrivilegeInfo() == null
                || FreePrivilegeHelper.getInstance().getFreePrivilegeInfo().mData == null) {
            return 0;
        } else {
            return FreePrivilegeHelper.getInstance().getFreePrivilegeInfo().mData.mOvercount;
        }
    }

    /**
     * Replaces listFinishListener before launching, so results still pending from an earlier call
     * reach the new listener; a code-3 result gives the task id that startUnzipFileTask needs.
     */
    public void startUnzipFile(String fsId, String desDir, UnzipListFinishListener finishListener, int type,
                               int from, String fileName, String oriPath, long fromUserId,
                               long itemCount, String recvResult, String devId) {
        listFinishListener = finishListener;
        fileOperator.startUnzipFile(listResultReceiver, fsId, desDir, type, from, fileName, oriPath, fromUserId,
                itemCount, recvResult, devId);
    }

    /**
     * Polls the list task named by taskId; its results go through listTaskResultReceiver to this
     * listener.
     */
    public void startUnzipFileTask(String taskId, UnzipListQueryTaskListener queryTaskListener, String fileName,
                                   String oriPath) {
        listQueryListener = queryTaskListener;
        fileOperator.startTransfer(listTaskResultReceiver, taskId, fileName, oriPath);
    }

    /**
     * Copies the chosen entries, given as paths inside the archive, to desDir; a code-3 result
     * gives the task id for startUnzipTransfer.
     */
    public void startUnzipFiles(UnzipCopyFinishListener finishListener, String desDir, ArrayList<String> paths,
                                String fileName, String oriPath, String itemsText, long fromUserId, long itemCount,
                                String recvResult, String devId) {
        copyFinishListener = finishListener;
        fileOperator.startUnzipFiles(copyResultReceiver, desDir, paths, fileName, oriPath, itemsText, fromUserId,
                itemCount, recvResult, devId);
    }

    /**
     * Polls the copy task; on success the listener also gets the number of files copied, or -1
     * when the service does not report it.
     */
    public void startUnzipTransfer(String taskId, String fileName, String itemsText, UnzipCopyQueryTaskListener
            queryTaskListener, int from) {
        copyQueryListener = queryTaskListener;
        fileOperator.startTransferWithType(copyTaskResultReceiver, taskId, fileName, itemsText, from);
    }

}
