/*
 * Runs ad APK download work on one shared background thread, and counts download rows in the
 * advertise downloads table. addApkDownloadTask wraps the caller's factory, downloadable and
 * optional receiver in a Runnable and passes it to submitTask. submitTask lazily creates a static
 * single-thread executor, so tasks from every instance run one at a time in the order they were
 * submitted. getRunningTaskCount queries the content provider directly on the caller's thread and
 * does not touch the executor.
 */
package com.baidu.netdisk.advertise.transfer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.advertise.storage.db.AdvertiseContract;
import com.baidu.netdisk.advertise.transfer.download.IAdDownloadProcessorFactory;
import com.baidu.netdisk.advertise.transfer.download.IAdDownloadable;
import com.baidu.netdisk.executor.task.ThreadFactories;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdvertiseApkDownloadTaskManager {

    public final static String TAG = "AdvertiseApkDownloadTaskManager";
    /**
     * The field is static, so all instances share it; submitTask creates it, or replaces it once
     * it has been shut down.
     */
    public static ExecutorService executor;
    public Uri downloadUri;

    public AdvertiseApkDownloadTaskManager(){
        downloadUri = AdvertiseContract.Downloads.CONTENT_URI;
    }
    private void submitTask(Runnable runnable) {
        // The lock is the class object because the executor is static, so two instances cannot
        // both see null and each create an executor.
        synchronized (AdvertiseApkDownloadTaskManager.class) {
            if (executor == null || executor.isShutdown()) {
                // Recreating after shutdown keeps a shut-down executor from rejecting new work.
                executor = Executors.newSingleThreadExecutor(
                        new ThreadFactories.NamedThreadFactory(
                                "AdvertiseApkDownloadTaskManager"));
            }
        }

        // With a single worker thread, a long Processor.execute delays every task queued after it.
        executor.execute(runnable);
    }

    public void addApkDownloadTask(IAdDownloadable adDownloadable,final IAdDownloadProcessorFactory factory, final TaskResultReceiver receiver) {
        DebugLog.d(TAG,"addApkDownloadTask");
        // The anonymous Runnable captures this final copy and the final parameters, and uses them
        // later on the worker thread.
        final IAdDownloadable downloadable = adDownloadable;
        submitTask(new Runnable() {

            @Override
            public void run() {
                Processor processor = factory.createProcessor(downloadable);
                // If the factory returns null, the task reports failure, if a receiver was given,
                // and nothing runs.
                if(processor == null){
                    if(null != receiver){
                        receiver.sendFailed();
                    }

                    return;
                }
                // Success is reported only after execute returns, and no result from it is
                // checked; an exception thrown here skips both receiver calls.
                processor.execute();
                if(null != receiver){
                    receiver.sendSuccess();
                }
            }
        });
    }

    public int getRunningTaskCount(){
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        // COUNT(0) yields one row with one column: the number of rows whose state is 100 or 104.
        Cursor cursor = resolver.query(downloadUri, new String[] { "COUNT(0)" },
                "state=? OR state=?", new String[] {
                        String.valueOf(100),
                        String.valueOf(104) }, null);
        // Returns 0 when the cursor is null, has no row, or reading it throws.
        int value = 0;
        if (cursor == null) {
            return value;
        }
        try {
            if (!cursor.moveToFirst()) {
                return value;
            }
            value = cursor.getInt(0);
        } catch (Exception exception) {
            DebugLog.w(TAG,
                    "", exception);
        } finally {
            // The cursor is closed on every path once it is non-null, including the early return
            // inside the try.
            cursor.close();
        }
        return value;
    }
}
