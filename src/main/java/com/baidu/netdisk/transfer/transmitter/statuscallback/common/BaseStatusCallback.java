package com.baidu.netdisk.transfer.transmitter.statuscallback.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;

/**
 * Writes a download's (or, given the upload table, an upload's) progress and end into its row of the download table: the offset and rate
 * while it runs (only while the row is running, state 104), state 110 when done, 106 with the
 * failure code when it fails.
 */
public class BaseStatusCallback implements IStatusCallback {

    public final ContentResolver mResolver;

    public final String mBduss;

    public final int mTaskId;

    public final Uri mTasksUri;

    public BaseStatusCallback(ContentResolver resolver, String bduss, int taskId) {
        this(resolver, bduss, taskId, TransferContract.DownloadTasks.buildDefaultProcessingUri(bduss));
    }

    /** A callback writing to another task table (tasksUri), such as the upload table. */
    public BaseStatusCallback(ContentResolver resolver, String bduss, int taskId, Uri tasksUri) {
        mResolver = resolver;
        mBduss = bduss;
        mTaskId = taskId;
        mTasksUri = tasksUri;
    }

    @Override
    public int onUpdate(long offsetSize, long rate) {
        ContentValues values = new ContentValues(2);
        values.put("offset_size", offsetSize);
        values.put("rate", rate);
        return mResolver.update(mTasksUri, values, "_id=? AND state=?",
                new String[]{String.valueOf(mTaskId), "104"});
    }

    @Override
    public void onSuccess(String content) {
        ContentValues values = new ContentValues(2);
        values.put("state", 110);
        values.put("rate", 0);
        mResolver.update(mTasksUri, values, "_id=?", new String[]{String.valueOf(mTaskId)});
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        ContentValues values = new ContentValues(3);
        values.put("state", 106);
        values.put("extra_info_num", errorCode);
        values.put("rate", 0);
        mResolver.update(mTasksUri, values, "_id=? AND state=?",
                new String[]{String.valueOf(mTaskId), "104"});
    }
}
