/*
 * Defines the download task for ad rows. It is built from one cursor row of the advertise
 * downloads table, with the superclass's other collaborators passed as null. createTransmitter
 * attaches an AdvertiseDownloadStatusCallback bound to this task's id and returns a
 * BaseTransmitter that writes to the advertise downloads URI. Progress and results of the transfer
 * therefore land in that table.
 */
package com.baidu.netdisk.advertise.transfer;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.advertise.storage.db.AdvertiseContract;
import com.baidu.netdisk.transfer.transmitter.BaseTransmitter;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.RateCalculators;
import com.baidu.netdisk.transfer.transmitter.wifisetting.SettingsWiFiDetectionSwitcher;
import com.baidu.netdisk.transfer.task.DownloadTask2;

/**
 * 广告平台任务
 */
public class AdvertiseDownloadTask extends DownloadTask2 {
    public AdvertiseDownloadTask(Cursor cursor) {
        // Only the cursor is supplied; the five other superclass arguments are null.
        super(cursor, null, null, null, null, null);
    }

    @Override
    public Transmitter2 createTransmitter(
            ContentResolver resolver, P2pTransmitter p2pTransmitter, OnP2PTaskListener listener) {
        // A fresh option set is built on every call, so each transmitter gets its own status
        // callback and rate calculator. The rate limiter and transfer calculator come from the
        // task's inherited fields.
        final TransmitterOptions options = new TransmitterOptions.Builder()
                .setEnabled(false)
                .setWiFiDetectionSwitcher(new SettingsWiFiDetectionSwitcher())
                .setStatusCallback(new AdvertiseDownloadStatusCallback(resolver, mBduss, mTaskId))
                .setRateCalculator(new RateCalculators.RateCalculator())
                .setRateLimiter(mRateLimiter)
                .setTransferCalculator(mTransferCalculator)
                .build();
        // The transmitter receives the task's id, remote URL, local path and size, and the
        // advertise downloads URI as the table it updates.
        return new BaseTransmitter(mTaskId, mRemoteUrl, getLocalPath(), mSize, options,
                resolver, AdvertiseContract.Downloads.CONTENT_URI);
    }
}
