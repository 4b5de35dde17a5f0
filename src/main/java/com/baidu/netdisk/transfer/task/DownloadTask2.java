package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

/**
 * A download task read from a task table. Each kind of download builds its own transmitter; the
 * scheduler starts, pauses and cancels it through this class.
 */
public abstract class DownloadTask2 extends TransferTask2 {

    public IRateLimitable mRateLimiter;

    public ITransferCalculable mTransferCalculator;

    public IMinosAgent mMinosAgent;

    public String mBduss;

    public String mUid;

    /** Server md5 of the file, read from the task row's file_md5 column. */
    public String mMd5;

    /** Where the download was started from, as its callers label it (for example "1" or "4"). */
    public String mFromType;

    /** Whether the file is fetched to be previewed rather than kept as a download. */
    public boolean mIsPreviewTask;

    public DownloadTask2(Cursor cursor, IRateLimitable rateLimiter, String bduss, String uid,
            ITransferCalculable transferCalculator, IMinosAgent minosAgent) {
        super(cursor);
        this.mType = 1;
        int md5Index = cursor.getColumnIndex("file_md5");
        mMd5 = md5Index < 0 ? null : cursor.getString(md5Index);
        init(rateLimiter, bduss, uid, transferCalculator, minosAgent);
    }

    public DownloadTask2(String localUrl, String remoteUrl, long size, String bduss, String uid) {
        super(localUrl, remoteUrl);
        this.mType = 1;
        this.mState = 100;
        this.mSize = size;
        init(null, bduss, uid, null, null);
    }

    private void init(IRateLimitable rateLimiter, String bduss, String uid, ITransferCalculable transferCalculator,
            IMinosAgent minosAgent) {
        mRateLimiter = rateLimiter;
        mBduss = bduss;
        mUid = uid;
        mTransferCalculator = transferCalculator;
        mMinosAgent = minosAgent;
    }

    public void setFromType(String fromType) {
        mFromType = fromType;
    }

    public void setPreviewTask(boolean isPreviewTask) {
        mIsPreviewTask = isPreviewTask;
    }

    /** Builds the transmitter that moves this task's bytes. */
    public abstract Transmitter2 createTransmitter(ContentResolver resolver, P2pTransmitter p2pTransmitter,
            OnP2PTaskListener listener);

    /** The transmitter this run uses; kinds that choose between several build it here. */
    public Transmitter2 getTransmitter(ContentResolver resolver, P2pTransmitter p2pTransmitter,
            OnP2PTaskListener listener) {
        return createTransmitter(resolver, p2pTransmitter, listener);
    }

    /** Starts (or resumes) the download on its transmitter's thread. */
    public void start(ContentResolver resolver, P2pTransmitter p2pTransmitter, OnP2PTaskListener listener) {
        mState = 104;
        mTransmitter = getTransmitter(resolver, p2pTransmitter, listener);
        if (mTransmitter != null) {
            mTransmitter.start();
        }
    }

    @Override
    public void performPause() {
        mState = 105;
        if (mTransmitter != null) {
            mTransmitter.pause();
            mTransmitter = null;
        }
    }

    @Override
    public void cancel(boolean removeFile) {
        if (mTransmitter != null) {
            mTransmitter.cancel(removeFile);
            mTransmitter = null;
        }
    }
}
