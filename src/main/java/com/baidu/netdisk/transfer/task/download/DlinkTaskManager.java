package com.baidu.netdisk.transfer.task.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;

/**
 * Writes download tasks into the account's download table, where the download scheduler picks
 * them up, and changes or removes their rows.
 */
public class DlinkTaskManager {
    private static final String TAG = "DlinkTaskManager";

    private final String mBduss;

    private final String mUid;

    public DlinkTaskManager(String bduss, String uid) {
        mBduss = bduss;
        mUid = uid;
    }

    private ContentResolver resolver() {
        return BaseApplication.getInstance().getContentResolver();
    }

    /**
     * A waiting task for a cloud file: its server path is fetched to the save path, or to the
     * default directory plus the server path.
     */
    public DownloadTask3 createTask(Context context, IDownloadable downloadable, String savePath) {
        if (downloadable == null || TextUtils.isEmpty(downloadable.getFilePath())) {
            return null;
        }
        String remote = downloadable.getDownloadType() == 11 && !TextUtils.isEmpty(downloadable.getSmoothPath())
                ? downloadable.getSmoothPath() : downloadable.getFilePath();
        String local = TextUtils.isEmpty(savePath) ? DlinkTaskBuilder.getLocalPath(downloadable.getFilePath())
                : savePath + (savePath.endsWith("/") ? "" : "/") + downloadable.getFileName();
        DownloadTask3 task = new DownloadTask3(local, remote, downloadable.getSize(), downloadable.getServerMD5(),
                mBduss, mUid);
        task.setTransmitterType(downloadable.getDownloadType() == 11 ? "3" : "1");
        return task;
    }

    public long addTask(TransferTask2 task, boolean autoStart) {
        return addTask(task, autoStart, null);
    }

    /**
     * Inserts the task's row (waiting when autoStart, else paused) and gives the task its id. A task
     * whose local and remote paths already have a row is added again only when the listener agrees.
     */
    public long addTask(TransferTask2 task, boolean autoStart, Processor.OnAddTaskListener listener) {
        if (task == null) {
            return -1;
        }
        if (exists(task) && (listener == null || !listener.onAddTask())) {
            DebugLog.d(TAG, "task exists " + task.getLocalPath());
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("local_url", task.getLocalPath());
        values.put("remote_url", task.mRemoteUrl);
        values.put("size", task.mSize);
        values.put("state", autoStart ? 100 : 105);
        values.put("priority", task.mPriority);
        values.put("date", System.currentTimeMillis());
        values.put("transmitter_type", TextUtils.isEmpty(task.mTransmitterType) ? "1" : task.mTransmitterType);
        if (task instanceof DownloadTask2) {
            values.put("file_md5", ((DownloadTask2) task).mMd5 != null ? ((DownloadTask2) task).mMd5
                    : task instanceof DownloadTask3 ? ((DownloadTask3) task).mFileMd5 : null);
        }
        Uri uri = resolver().insert(TransferContract.DownloadTasks.buildUserUri(mBduss), values);
        if (uri == null) {
            return -1;
        }
        long id = ContentUris.parseId(uri);
        task.mTaskId = (int) id;
        task.mState = autoStart ? 100 : 105;
        return id;
    }

    private boolean exists(TransferTask2 task) {
        Cursor cursor = resolver().query(TransferContract.DownloadTasks.buildUserUri(mBduss), new String[]{"_id"},
                "local_url=? AND remote_url=?", new String[]{task.getLocalPath(), task.mRemoteUrl}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /** Removes the task's row; the file it wrote stays. */
    public void removeTask(int taskId) {
        resolver().delete(TransferContract.DownloadTasks.buildDeleteFileUri(mBduss, false), "_id=?",
                new String[]{String.valueOf(taskId)});
    }

    /** Removes the row of an unfinished task and the part it wrote. */
    public void cancelTask(int taskId) {
        resolver().delete(TransferContract.DownloadTasks.buildDeleteFileUri(mBduss, true),
                "_id=? AND state<>110", new String[]{String.valueOf(taskId)});
    }

    /** The task waits again, at the given priority, for the scheduler. */
    public void setTaskPending(TransferTask2 task, int priority) {
        ContentValues values = new ContentValues(2);
        values.put("state", 100);
        values.put("priority", priority);
        resolver().update(TransferContract.DownloadTasks.buildDefaultProcessingUri(mBduss), values, "_id=?",
                new String[]{String.valueOf(task.mTaskId)});
        task.mState = 100;
    }
}
