/*
 * Queues APK download jobs onto one shared background thread and counts pending downloads in the
 * app-recommend downloads content provider. addApkDownloadTask wraps its arguments in an
 * ApkDownloadTaskManager$1 and passes it to runOnWorkerThread. That method lazily creates a
 * single-thread executor held in a static field, so jobs from every instance run one at a time in
 * submission order.
 */
package com.baidu.netdisk.preview.apprecommend;

import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.executor.task.ThreadFactories;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.preview.apprecommend.transfer.download.IApkDownloadProcessorFactory;
import com.baidu.netdisk.preview.apprecommend.transfer.download.IApkDownloadable;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApkDownloadTaskManager {
    public static final String TAG = "ApkRecommendDownloadTaskManager";
    /**
     * Shared by all instances; it is created on first use and recreated if it has been shut down.
     */
    public static ExecutorService executor;
    public Uri downloadsUri = AppRecommendContract.Downloads.CONTENT_URI;

    private void runOnWorkerThread(Runnable task) {
        // Locking on the class object stops two callers from each creating an executor; the task
        // itself is submitted after the lock is released.
        synchronized (ApkDownloadTaskManager.class) {
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory(TAG));
            }
        }
        executor.execute(task);
    }

    public void addApkDownloadTask(IApkDownloadable downloadable, IApkDownloadProcessorFactory factory, TaskResultReceiver receiver) {
        DebugLog.d(TAG, "addApkDownloadTask");
        runOnWorkerThread(new ApkDownloadTaskManager$1(this, factory, downloadable, receiver));
    }

    public int getPendingTaskCount() {
        // Counts rows whose state is 100 or 104 as a single COUNT(0) column; the two states are
        // passed as string selection arguments.
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(this.downloadsUri, new String[]{"COUNT(0)"}, "state=? OR state=?", new String[]{String.valueOf(100), String.valueOf(104)}, null);
        // A null cursor, an empty result or any exception while reading all give 0, and once a
        // cursor is obtained it is closed on every path.
        if (cursor == null) {
            return 0;
        }
        try {
            if (!cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(0);
        } catch (Exception e) {
            DebugLog.w(TAG, "", e);
            return 0;
        } finally {
            cursor.close();
        }
    }
}
