package com.baidu.netdisk.transfer.task.upload;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.storage.TransferStorage;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.UploadItem;

/**
 * Puts one upload into the upload table: a new row, or, with a task id, the row of that id
 * written over with the item and set to wait again. The upload scheduler then runs it.
 */
public class UploadTask {
    private static final String TAG = "UploadTask";

    private final String mBduss;

    private int mTaskId;

    public UploadTask(String bduss) {
        mBduss = bduss;
    }

    public void setTaskId(int taskId) {
        mTaskId = taskId;
    }

    /**
     * @return false when the listener refuses a task that the list already holds (one with a task id)
     * or the table takes no row
     */
    public boolean start(UploadItem item, boolean autoStart, Processor.OnAddTaskListener listener) {
        if (mTaskId > 0 && listener != null && !listener.onAddTask()) {
            DebugLog.d(TAG, "add refused " + item.mFilePath);
            return false;
        }
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        if (mTaskId > 0) {
            ContentValues values = TransferStorage.uploadValues(item, autoStart);
            values.put("offset_size", 0);
            Uri uri = ContentUris.withAppendedId(TransferContract.UploadTasks.buildDefaultProcessingUri(mBduss),
                    mTaskId);
            if (resolver.update(uri, values, null, null) <= 0) {
                return false;
            }
            item.mTaskId = mTaskId;
        } else {
            Uri uri = new TransferStorage(mBduss).insert(resolver, item, autoStart);
            if (uri == null) {
                return false;
            }
            item.mTaskId = (int) ContentUris.parseId(uri);
        }
        item.mState = autoStart ? 100 : 105;
        new UploadTaskNotifier(item.mUid, item).execute();
        return true;
    }
}
