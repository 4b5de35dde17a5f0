package com.baidu.netdisk.transfer.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.model.MediaFileItem;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.UploadItem;

/**
 * The transfer tables of one account (its bduss), read and written through the transfer provider.
 */
public class TransferStorage {
    private static final String TAG = "TransferStorage";

    private final String mBduss;

    public TransferStorage(String bduss) {
        mBduss = bduss;
    }

    /** The upload row of an item: waiting (100) or paused (105). */
    public static ContentValues uploadValues(TransferTask2 task, boolean autoStart) {
        ContentValues values = new ContentValues();
        values.put("type", task.mType);
        values.put("local_url", task.mFilePath);
        values.put("remote_url", task.mRemoteUrl);
        values.put("size", task.mSize);
        values.put("state", autoStart ? 100 : 105);
        if (task instanceof UploadItem) {
            values.put("need_override", ((UploadItem) task).mConflictStrategy);
            values.put("quality", ((UploadItem) task).mQuality);
        }
        return values;
    }

    /** Adds an upload task; the uri of its row, or null when none was written. */
    public Uri insert(ContentResolver resolver, TransferTask2 task, boolean autoStart) {
        try {
            return resolver.insert(TransferContract.UploadTasks.buildDefaultProcessingUri(mBduss),
                    uploadValues(task, autoStart));
        } catch (RuntimeException e) {
            DebugLog.e(TAG, "insert " + task.mFilePath, e);
            return null;
        }
    }

    /** Keeps the photo or video's local and cloud path for the album backup. */
    public void saveMediaItem(ContentResolver resolver, MediaFileItem item) {
        if (item == null) {
            return;
        }
        ContentValues values = new ContentValues(3);
        values.put("local_url", item.getFilePath());
        values.put("remote_url", item.getRemoteUrl());
        values.put("size", item.getFileSize());
        resolver.insert(TransferContract.AlbumUploadTasks.buildUserUri(mBduss), values);
    }

    /** The uploads still in the list: waiting, running or paused. */
    public Cursor queryTransferTasks() {
        return BaseApplication.getInstance().getContentResolver().query(
                TransferContract.UploadTasks.buildProcessingUri(mBduss, false), new String[]{"_id"}, null, null,
                null);
    }
}
