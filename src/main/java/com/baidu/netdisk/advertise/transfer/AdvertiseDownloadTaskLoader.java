/*
 * Lets the generic transfer scheduler load ad download tasks. It names the advertise scheduler URI
 * and the columns to read, creates an AdvertiseDownloadTask for each row, and refreshes state and
 * offset on existing tasks from later cursors. It also fixes the task's traits: type 1, resumable,
 * and neither pausable nor cancelable. It returns null for the download URI and the table name.
 */
package com.baidu.netdisk.advertise.transfer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.advertise.storage.db.AdvertiseContract;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.TransferTaskFactory;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

/**
 * 广告平台任务
 */
public class AdvertiseDownloadTaskLoader extends TransferTaskFactory {
    public AdvertiseDownloadTaskLoader(ContentResolver resolver) {
        // The resolver goes to the superclass; the two other collaborators are null.
        super(resolver, null, null);
    }

    @Override
    public Uri getUploadUri() {
        // Rows are read through the downloads SCHEDULER_URI returned here.
        return AdvertiseContract.Downloads.SCHEDULER_URI;
    }

    @Override
    public String[] getColumns() {
        // This list must keep "state" and "offset_size", because bindCursor looks both up by name;
        // a missing column gives index -1 and the read fails.
        return new String[] {
                "_id",
                "local_url",
                "state",
                "size",
                "offset_size",
                "remote_url",
                "date",
        };
    }

    @Override
    public TransferTask2 createTask(final Context context, final Cursor cursor, final IRateLimitable limitable,
            final ITransferCalculable calculable, final IMinosAgent agent) {
        // Only the cursor is used; the context, rate limiter, calculator and agent are ignored, so
        // the task gets its limiter and calculator from its own fields.
        return new AdvertiseDownloadTask(cursor);
    }

    @Override
    public void bindCursor(final TransferTask2 task, final Cursor cursor) {
        // Only state and offset are refreshed from the new cursor; every other field keeps the
        // value it got when the task was created.
        task.mState = cursor.getInt(cursor.getColumnIndex("state"));
        task.mOffsetSize = cursor.getLong(cursor.getColumnIndex("offset_size"));
    }

    @Override
    public boolean isResumable() {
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

    @Override
    public boolean isCancelable() {
        return false;
    }
}
