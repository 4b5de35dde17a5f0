package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

/** The upload table's tasks: rows become UploadItems, which the upload scheduler runs. */
public class UploadTaskFactory extends TransferTaskFactory {

    private final Context mContext;

    private TransferTask mScheduler;

    public UploadTaskFactory(Context context, String bduss, String uid) {
        super(context.getContentResolver(), bduss, uid);
        mContext = context;
    }

    /** The scheduler of the account's uploads, started as the download and preview ones are. */
    public static IMultiTaskScheduler createUploadTaskScheduler(Context context, String bduss, String uid,
            OnTransferNotificationListener listener, IMinosAgent minosAgent) {
        UploadTaskFactory factory = new UploadTaskFactory(context, bduss, uid);
        factory.mScheduler = TransferTask.create(context, factory, listener, null, null, null, minosAgent);
        factory.mScheduler.start();
        return factory.mScheduler;
    }

    /** The uploads that ended under this factory's scheduler. */
    public int getTotalCount() {
        return mScheduler == null ? 0 : mScheduler.getCount();
    }

    public long getTotalSize(ITransferCalculable.TransferLogType type) {
        return mScheduler == null ? 0L : mScheduler.getBytes(type);
    }

    @Override
    public TransferTask2 createTask(Context context, Cursor cursor, IRateLimitable rateLimitable,
            ITransferCalculable calculable, IMinosAgent minosAgent) {
        return new UploadItem(mContext, cursor, mBduss, mUid);
    }

    @Override
    public void bindCursor(TransferTask2 task, Cursor cursor) {
        task.mState = cursor.getInt(cursor.getColumnIndex("state"));
        task.mOffsetSize = cursor.getLong(cursor.getColumnIndex("offset_size"));
    }

    @Override
    public int getTaskType() {
        return 0;
    }

    @Override
    public String getTableName() {
        return "upload_tasks";
    }

    @Override
    public String[] getColumns() {
        return new String[]{"_id", "type", "local_url", "remote_url", "size", "state", "offset_size", "priority",
                "need_override", "quality", "upload_id"};
    }

    @Override
    public Uri getDownloadUri() {
        return TransferContract.DeletedUploadTasks.buildUserUri(mBduss);
    }

    @Override
    public Uri getUploadUri() {
        return TransferContract.UploadTasks.buildSchedulerUri(mBduss);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isPausable() {
        return true;
    }

    @Override
    public boolean isResumable() {
        return true;
    }
}
