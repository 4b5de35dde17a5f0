/*
 * Base upload task of type 0. Unlike DownloadTask, it broadcasts every state change it makes:
 * starting sets 104 and starts the transmitter from createTransmitter, pausing sets 105 and drops
 * the transmitter, and cancelling sends 10. Each broadcast carries message code 102, the task id,
 * the state, and a Bundle with the local and remote URLs. A task built from paths takes its size
 * from the local file.
 */
package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;

import java.io.File;

public abstract class UploadTask extends TransferTask2 {

    public Context mContext;

    public String mMd5;

    /**
     * 从数据库游标创建上传任务
     *
     * @param cursor 任务数据游标
     */
    public UploadTask(Context context, Cursor cursor) {
        super(cursor);
        // 上传任务类型
        this.mType = 0;
        this.mContext = context;
    }

    /** 上传任务 */
    public UploadTask(Context context, String localUrl, String remoteUrl) {
        super(localUrl, remoteUrl);
        // 上传任务类型
        this.mType = 0;
        this.mContext = context;
        // Runs after super(localUrl, remoteUrl) because it reads mFilePath.
        loadFileSize();
    }

    /**
     * create transmitter
     *
     * @return the transmitter
     */
    public abstract Transmitter2 createTransmitter(final ContentResolver resolver);

    /**
     * start uploading
     */
    public void startUpload(final ContentResolver resolver) {
        TransferUtil.sendUploadTodayReport();
        // 传输中
        mState = 104;
        mTransmitter = createTransmitter(resolver);
        mTransmitter.start();
        // The state is broadcast only after the transmitter has been started.
        notifyStateChanged(mState);
    }

    @Override
    public void performPause() {
        // 暂停
        mState = 105;
        if (mTransmitter != null) {
            mTransmitter.pause();
            mTransmitter = null;
        }
        notifyStateChanged(mState);
    }

    /*load fileSize*/
    private void loadFileSize() {
        File file = new File(mFilePath);
        // A missing path or a directory leaves mSize unchanged.
        if (file.exists() && file.isFile()) {
            mSize = file.length();
        }
    }

    @Override
    public void cancel(final boolean removeFile) {
        // Only cancelling a running (104) upload is logged as a user-cancel failure.
        if (104 == mState) {
            NetdiskStatisticsLog.recordOldEvent("upload_failed_user_cancel");
        }
        // End state 10 is broadcast whether or not a transmitter existed, while mState keeps its
        // old value.
        if (mTransmitter != null) {
            mTransmitter.cancel(removeFile);
            mTransmitter = null;
        }
        // 结束
        notifyStateChanged(10);
    }

    /* notify state changed */
    private void notifyStateChanged(final int state) {
        // A capacity of 2 matches the two URL entries put below.
        Bundle data = new Bundle(2);
        data.putString("local_url", mFilePath);
        data.putString("remote_url", mRemoteUrl);
        HandlerBroadcaster.dispatchMessage(102, mTaskId, state, data);
    }

    public void setMd5(String md5) {
        this.mMd5 = md5;
    }
}
