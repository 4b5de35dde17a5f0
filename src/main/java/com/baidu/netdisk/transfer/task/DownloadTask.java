/*
 * Base download task holding the numeric state codes the transfer code uses. A task built from
 * paths starts as type 1 in waiting state 100. It moves to 104 when a subclass-built P2P
 * transmitter is started, and to 105 on pause. Pause and cancel both drop the transmitter
 * reference, so startDownload always builds a new one.
 */
package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;

public abstract class DownloadTask extends TransferTask2 {

    public DownloadTask(final Cursor cursor) {
        // Unlike the path-based constructor, this one sets none of the type, state, transmitter
        // type or size defaults.
        super(cursor);
    }

    /**
     * 普通下载任务 create download task
     */
    public DownloadTask(final String localUrl, final String remoteUrl, final long size) {
        super(localUrl, remoteUrl);
        // 下载任务类型
        this.mType = 1;
        // 等待
        this.mState = 100;
        this.mTransmitterType = "1";
        this.mSize = size;
    }

    /**
     * start download
     */
    public void startDownload(final ContentResolver resolver, P2pTransmitter transmitter, OnP2PTaskListener listener) {
        TransferUtil.sendDownloadTodayReport();
        // 传输中
        mState = 104;
        mTransmitter = createP2pTransmitter(resolver, transmitter, listener);
        mTransmitter.start();
    }

    public abstract Transmitter2 createP2pTransmitter(ContentResolver resolver, P2pTransmitter p2pTransmitter,
            OnP2PTaskListener taskListener);

    @Override
    public void performPause() {
        // 暂停
        mState = 105;
        if (mTransmitter != null) {
            mTransmitter.pause();
            mTransmitter = null;
        }
    }

    @Override
    public void cancel(final boolean removeFile) {
        // Only a cancel while transferring (104) is recorded as a user-cancel error; a waiting or
        // paused task is cancelled with no statistics event.
        if (104 == mState) {
            NetdiskStatisticsLog.recordOldEvent("filedownload_error_user_cancel");
        }
        // Unlike performPause, cancel leaves mState unchanged.
        if (mTransmitter != null) {
            mTransmitter.cancel(removeFile);
            mTransmitter = null;
        }
    }
}
