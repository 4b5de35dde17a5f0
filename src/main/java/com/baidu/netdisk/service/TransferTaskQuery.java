/*
 * Supplies TransferTaskFactory with the settings for preview transfer tasks: which content URIs to
 * read, which columns to project, how to sort and how each cursor row becomes a task. createTask
 * picks a DownloadTask3 class from the transmitter_type column and marks every result as a preview
 * task. bindCursor later refreshes only state and offset on an existing task. The tasks report as
 * resumable but neither pausable nor cancelable, and the bduss and uid given to the constructor go
 * to every task it builds.
 */
package com.baidu.netdisk.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.TransferTaskFactory;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.ui.dlink.P2PDlinkTransmitter;
import com.baidu.netdisk.ui.dlink.PersonalPageDownloadTask;

public class TransferTaskQuery extends TransferTaskFactory {
    public TransferTaskQuery(ContentResolver resolver, String bduss, String uid) {
        super(resolver, bduss, uid);
    }

    @Override
    public Uri getUploadUri() {
        return PreviewContract.PreviewTasks.getSchedulerUri(mBduss);
    }

    @Override
    public Uri getDownloadUri() {
        return PreviewContract.DeletedTasks.getDeletedUri(mBduss);
    }

    @Override
    public String[] getColumns() {
        // createTask and bindCursor look up transmitter_type, state and offset_size by name, so
        // those three must stay in this list or getColumnIndex returns -1.
        return new String[]{
                "_id",
                "local_url",
                "transmitter_type",
                "state",
                "type",
                "size",
                "offset_size",
                "remote_url",
                "date",
                "priority",
                "file_md5"
        };
    }

    @Override
    public TransferTask2 createTask(Context context, Cursor cursor,
                                    IRateLimitable rateLimitable,
                                    ITransferCalculable transferLogger,
                                    IMinosAgent minosAgent) {
        // Compared as strings, so "2", "7" and everything else fall into three branches; null or
        // unknown values build a plain DownloadTask3.
        String type = cursor.getString(cursor.getColumnIndex("transmitter_type"));
        if ("2".equals(type)) {
            DownloadTask3 transfer = new PersonalPageDownloadTask(cursor, rateLimitable, mBduss, mUid, transferLogger, minosAgent);
            transfer.setPreviewTask(true);
            return transfer;
        } else if ("7".equals(type)) {
            DownloadTask3 downloadTask3 = new P2PDlinkTransmitter(cursor, rateLimitable, mBduss, mUid, transferLogger, minosAgent);
            downloadTask3.setPreviewTask(true);
            return downloadTask3;
        } else {
            DownloadTask3 transfer = new DownloadTask3(cursor, rateLimitable, mBduss, mUid, transferLogger, minosAgent);
            transfer.setPreviewTask(true);
            return transfer;
        }
    }

    @Override
    public void bindCursor(TransferTask2 transmitter, Cursor cursor) {
        // Only these two fields are refreshed; other task fields keep the values set when the task
        // was created.
        transmitter.mState = cursor.getInt(cursor.getColumnIndex("state"));
        transmitter.mOffsetSize = cursor.getLong(cursor.getColumnIndex("offset_size"));
    }

    @Override
    public boolean isResumable() {
        return true;
    }

    @Override
    public int getTaskType() {
        return -1;
    }

    // ORDER BY clause for the task query
    @Override
    public String getTableName() {
        // Higher priority sorts first; within priority 1, newer dates come first (dates 9 then 5),
        // while all other rows get 0 as the second key, so their order among equals is left to the
        // database.
        return "priority DESC,CASE WHEN priority=1 THEN date ELSE 0 END DESC";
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
