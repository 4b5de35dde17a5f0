/*
 * Turns a recommended-app download row into a download task, and gives it a transmitter whose
 * progress is reported through AppRecommendTaskCallback and written against the recommended-app
 * downloads content URI. createTransmitter combines fields inherited from DownloadTask2 (task id,
 * remote URL, local path, rate limiter) with options built here.
 */
package com.baidu.netdisk.preview.apprecommend.transfer;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.RateCalculators;
import com.baidu.netdisk.transfer.transmitter.wifisetting.DisabledWiFiDetectionSwitcher;

/**
 * 应用推广的推荐网盘的下载Task
 */
public class AppRecommendDownloadTask extends DownloadTask2 {
    public AppRecommendDownloadTask(Cursor entity) {
        // Only the cursor row is passed up; the other five constructor arguments are null.
        super(entity, null, null, null, null, null);
    }

    @Override
    public Transmitter2 createTransmitter(ContentResolver cr, P2pTransmitter p2pTransmitter, OnP2PTaskListener callback) {
        // Options turn the transmitter's enabled flag off, use a Wi-Fi detection switcher that
        // disables detection, and send status updates to a callback keyed by mBduss and mTaskId.
        TransmitterOptions options = new TransmitterOptions.Builder()
                .setEnabled(false)
                .setWiFiDetectionSwitcher(new DisabledWiFiDetectionSwitcher())
                .setStatusCallback(new AppRecommendTaskCallback(cr, mBduss, mTaskId))
                .setRateCalculator(new RateCalculators.RateCalculator())
                .setRateLimiter(mRateLimiter)
                .build();

        // The content URI is passed so the transmitter reports against the recommended-app
        // downloads table.
        return new AppRecommendTransmitter(mTaskId, mRemoteUrl, getLocalPath(), options, cr, AppRecommendContract.Downloads.CONTENT_URI);
    }
}
