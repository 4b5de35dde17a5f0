/*
 * Wraps one plugin download as a DownloadTask2 built from a download-task cursor row. It keeps the
 * plugin id and optional listener, and creates a transmitter whose status callback reports to
 * them.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginContract;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.RateCalculators;
import com.baidu.netdisk.transfer.transmitter.wifisetting.DisabledWiFiDetectionSwitcher;

/**
 * 从云端下载一个Plugin的数据的下载任务类。
 *
 */
public class PluginDownloadTask extends DownloadTask2 {
    public static final String TAG = "PluginDownloadTask";
    public String mPluginId;
    public IDownloadPluginListener bus;

    /**
     * The cursor must already be on a row, and the superclass reads its task fields from it. The
     * plugin id is read only when a plugin_id column exists, so it may stay null.
     */
    public PluginDownloadTask(Cursor cursor, IDownloadPluginListener bus) {
        super(cursor, null, null, null, null, null);
        this.bus = bus;
        int index = cursor.getColumnIndex("plugin_id");
        if (index >= 0) {
            mPluginId = cursor.getString(index);
        }
    }

    @Override
    public Transmitter2 createTransmitter(ContentResolver client, P2pTransmitter
            p2plibTransmitter, OnP2PTaskListener listener) {
        // Each call builds a new status callback and transmitter. The transmitter starts at offset
        // 0, disables Wi-Fi detection, reuses the base class's rate limiter, and writes progress
        // to the download-tasks URI.
        return new PluginDownloadTransmitter(
                mTaskId, getLocalPath(), 0L, new TransmitterOptions.Builder()
                .setEnabled(false).setWiFiDetectionSwitcher(new DisabledWiFiDetectionSwitcher())
                .setStatusCallback(new PluginDownloadStatusCallback(bus, mPluginId))
                .setRateCalculator(new RateCalculators.RateCalculator())
                .setRateLimiter(mRateLimiter).build(), mRemoteUrl, DynamicPluginContract.DownloadTasks.CONTENT_URI,
                client);
    }
}
