/*
 * Stores and reads a saved playback position and related fields for each video, via a content
 * provider, keyed by the current account's bduss value and the file's server path. Every read and
 * write is queued on a single-thread executor, so tasks run one at a time in submission order, and
 * callbacks fire on that worker thread, not the caller's. recordPlayback checks whether a row
 * exists and then updates or inserts it. loadRecordAsync reads the row and reports progress, then
 * the stored fields. release stops the executor, and the next submission creates a new one.
 */
package com.baidu.netdisk.ui.preview.video.helper;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.task.ThreadFactories;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.callback.VideoRecorderCallBack;
import com.baidu.netdisk.preview.video.db.upgrade.PlaybackRecordWriter;
import com.baidu.netdisk.preview.video.db.upgrade.VideoContract.ColumnIndex;
import com.baidu.netdisk.preview.video.db.upgrade.VideoContract.VideoColumns;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地播放记录管理类
 */
public class VideoPlayRecordHelper {

    public static final String TAG = "VideoPlayRecordHelper";

    // 定义线程池
    public ExecutorService executor;

    public static VideoPlayRecordHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder class is only initialized on the first getInstance call, so the single instance
     * is created lazily and JVM class initialization makes it thread-safe.
     */
    private static class InstanceHolder {
        public static final VideoPlayRecordHelper INSTANCE = new VideoPlayRecordHelper();

        public static VideoPlayRecordHelper getInstance() {
            return INSTANCE;
        }
    }

    private VideoPlayRecordHelper() {

    }

    /**
     * 写入播放记录
     *
     * @param serverPath  文件名称
     * @param position 播放的位置
     */
    public void recordPlayback(final Context context, final String serverPath, final long position, final VideoRecorderCallBack callback) {

        // A null or empty path returns at once: nothing is written and the callback is never
        // invoked.
        if (TextUtils.isEmpty(serverPath)) {
            return;
        }

        DebugLog.debug(TAG, "文件播放记录：" + serverPath);

        // The writer is built on the caller's thread, using the account value read at call time.
        final PlaybackRecordWriter writer = new PlaybackRecordWriter(AccountUtils.getInstance().getBduss());
        submitTask(new Runnable() {
            @Override
            public void run() {
                // Both branches check for a row and then update or insert; the callback, when
                // present, only adds delivery of the writer's result.
                if (callback == null) {
                    if (isLocalRecordExist(context, serverPath)) {
                        writer.updateRecord(context, serverPath, position);
                    } else {
                        writer.insertRecord(context, serverPath, position);
                    }
                } else {
                    if (isLocalRecordExist(context, serverPath)) {
                        callback.onRecordStarted(writer.updateRecord(context, serverPath, position));
                    } else {
                        callback.onRecordStarted(writer.insertRecord(context, serverPath, position));
                    }
                }
            }
        });
    }

    /**
     * 异步加载播放进度
     */
    public void loadRecordAsync(final Context context,
                                final String serverPath,
                                final VideoRecorderCallBack callback) {
        // An empty path reports progress 0 at once on the caller's thread, without queuing a task,
        // and onRecordFinished is not called.
        if (TextUtils.isEmpty(serverPath)) {
            callback.onRecordProgress(0);
            return;
        }
        submitTask(new Runnable() {
            @Override
            public void run() {
                queryRecordFor(context, serverPath, callback);
            }
        });
    }

    /**
     * 判断本地播放记录是否存在
     */
    private boolean isLocalRecordExist(Context context, String serverPath) {
        // moveToFirst is true only when the query returned at least one row. Any exception is
        // logged and counts as no record, so recordPlayback then inserts.
        boolean success = false;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    VideoColumns.buildFileUri(AccountUtils.getInstance().getBduss(), serverPath), ColumnIndex.PROJECTION,
                    null, null, null);
            if (cursor != null) {
                success = cursor.moveToFirst();
            }
        } catch (Exception e) {
            DebugLog.warn(TAG, "isLocalRecordExist", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return success;
    }

    /**
     * 为文件查询本地播放记录
     */
    private void queryRecordFor(Context context, String serverPath, VideoRecorderCallBack callback) {
        Cursor cursor = context.getContentResolver().query(
                VideoColumns.buildFileUri(AccountUtils.getInstance().getBduss(), serverPath),
                ColumnIndex.PROJECTION, null, null, null);
        // A null cursor reports progress 0 and skips onRecordFinished.
        if (null == cursor) {
            callback.onRecordProgress(0);
            return;
        }

        // These defaults reach the callback when there is no row, or the row's server path is
        // empty: progress 0, duration 0 and empty strings.
        int prog = 0;
        String title = "";
        String localPath = "";
        String localUrl = "";
        String remoteUrl = "";
        int duration = 0;
        String hd = "";
        String normal = "";
        String low = "";

        try {
            if (cursor.moveToFirst()) {
                // Column positions 1 to 10 follow the order of ColumnIndex.PROJECTION. Column 1
                // holds the server path, and a row whose path is empty is treated as having no
                // record.
                String serverPathFromCursor = cursor.getString(1);
                if (!TextUtils.isEmpty(serverPathFromCursor)) {
                    prog = cursor.getInt(2);
                    title = cursor.getString(3);
                    localPath = cursor.getString(4);
                    localUrl = cursor.getString(5);
                    remoteUrl = cursor.getString(6);
                    duration = cursor.getInt(7);
                    hd = cursor.getString(8);
                    normal = cursor.getString(9);
                    low = cursor.getString(10);
                }
            }
        } finally {
            cursor.close();
        }

        // Progress is always delivered before onRecordFinished, and both run on the worker thread.
        callback.onRecordProgress(prog);

        callback.onRecordFinished(title, localPath, localUrl, remoteUrl, duration, hd, normal, low);

    }

    private void submitTask(Runnable runnable) {
        // A new executor is created on first use, or after release has shut the old one down.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory(TAG));
        }
        executor.execute(runnable);
    }

    /**
     * 停止所有的异步操作
     */
    public void release() {
        if (executor != null) {
            // shutdownNow interrupts the running task and drops queued ones, so dropped tasks
            // never call back.
            executor.shutdownNow();
        }
    }
}
