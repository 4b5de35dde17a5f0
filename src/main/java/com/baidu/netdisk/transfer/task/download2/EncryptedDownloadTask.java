/*
 * Download task whose transmitter reports its status through ApkInstallCallback, so a completed
 * APK download can be installed. Both constructors only forward to DownloadTask3: one builds the
 * task from paths and a size, the other from a database Cursor together with a rate limiter,
 * calculator and agent. createTransmitter assembles TransmitterOptions and returns a
 * BaseTransmitter bound to the processing URI for this bduss.
 */
package com.baidu.netdisk.transfer.task.download2;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.transmitter.BaseTransmitter;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.impl.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.wifisetting.SettingsWiFiDetectionSwitcher;

public class EncryptedDownloadTask extends DownloadTask3 {

    public EncryptedDownloadTask(String localUrl, String remoteUri, long fileSize, String dbPath, String bduss, String uid) {
        super(localUrl, remoteUri, fileSize, dbPath, bduss, uid);
    }

    /**
     * Reading the cursor's row is left entirely to DownloadTask3.
     */
    public EncryptedDownloadTask(Cursor c, IRateLimitable ecgRateLimiter, String bduss, String uid, ITransferCalculable tc, IMinosAgent agent) {
        super(c, ecgRateLimiter, bduss, uid, tc, agent);
    }

    /**
     * Always returns a new BaseTransmitter bound to mTaskId, mRemoteUrl, getLocalPath() and mSize.
     */
    @Override
    public Transmitter2 createTransmitter(ContentResolver cr, P2pTransmitter pcsTransmitter, OnP2PTaskListener p2pTaskListener) {
        // The status callback receives the same resolver, bduss and task id, so its success
        // handler can look up this task's row. The rate limiter and transfer calculator are taken
        // from fields of the superclass.
        TransmitterOptions options = new TransmitterOptions.Builder()
                .setEnabled(false)
                .setWiFiDetectionSwitcher(new SettingsWiFiDetectionSwitcher())
                .setStatusCallback(new ApkInstallCallback(cr, mBduss, mTaskId))
                .setRateCalculator(new RateCalculator())
                .setRateLimiter(mRateLimiter)
                .setTransferCalculator(mTransferCalculator)
                .build();
        // The processing URI is built from mBduss, which is the same value handed to the status
        // callback.
        return new BaseTransmitter(mTaskId, mRemoteUrl, getLocalPath(), mSize, options, cr,
                TransferContract.DownloadTasks.buildDefaultProcessingUri(mBduss));
    }

}
