/*
 * Supplies the task-factory hooks for recommended-app downloads. It names the scheduler URI and
 * columns to query, turns each cursor row into an AppRecommendDownloadTask, and refreshes an
 * existing task's state and offset from a later row. Tasks are declared resumable but neither
 * pausable nor cancelable.
 */
package com.baidu.netdisk.preview.apprecommend.transfer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.TransferTaskFactory;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

/**
 * 推荐网盘的下载Task的Loader
 */
public class AppRecommendTaskLoader extends TransferTaskFactory {
    public AppRecommendTaskLoader(ContentResolver mContentResolver) {
        super(mContentResolver, null, null);
    }

    @Override
    public Uri getUploadUri() {
        return AppRecommendContract.Downloads.SCHEDULER_URI;
    }

    @Override
    public String[] getColumns() {
        // bindCursor depends on "state" and "offset_size" being in this projection, because
        // getColumnIndex returns -1 for a column that is absent.
        return new String[]{
                "_id",
                "local_url",
                "state",
                "size",
                "offset_size",
                "remote_url",
                "date"
        };
    }

    @Override
    public TransferTask2 createTask(Context context, Cursor metadata, IRateLimitable limiter,
                                    ITransferCalculable calculable, IMinosAgent minosAgent) {
        // The limiter, calculator and agent arguments are ignored, so the task is built from the
        // cursor row alone.
        return new AppRecommendDownloadTask(metadata);
    }

    @Override
    public void bindCursor(TransferTask2 task, Cursor metadata) {
        // Only state and offset are copied from the row; all other task fields stay as they were.
        task.mState = metadata.getInt(
                metadata.getColumnIndex("state"));

        task.mOffsetSize = metadata.getLong(
                metadata.getColumnIndex("offset_size"));
    }

    @Override
    public boolean isResumable() {
        // Marked resumable, so a download can continue from the stored offset_size.
        return true;
    }

    @Override
    public Uri getDownloadUri() {
        return null;
    }

    @Override
    public int getTaskType() {
        return 1;
    }

    @Override
    public String getTableName() {
        return null;
    }

    @Override
    public boolean isPausable() {
        return false;
    }

    /**
     * Together with isPausable, this means these downloads cannot be paused or cancelled through
     * the factory.
     */
    @Override
    public boolean isCancelable() {
        return false;
    }
}
