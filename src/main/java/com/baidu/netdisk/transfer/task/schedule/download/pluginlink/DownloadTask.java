/*
 * Download task whose transmitter is a PluginLinkDownloadTransmitter. The two constructors only
 * forward to DownloadTask3: one for a fresh task from paths, size, md5 and account strings, and
 * one for a task rebuilt from a database Cursor with its rate limiter, transfer calculator and
 * agent. createTransmitter builds options from fields the superclass holds and returns the
 * transmitter.
 */
package com.baidu.netdisk.transfer.task.schedule.download.pluginlink;

import android.database.Cursor;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.transmitter.Transmitter2;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;
import com.baidu.netdisk.transfer.transmitter.p2p.OnP2PTaskListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.plugin.PluginLinkDownloadTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratecaculator.RateCalculators.RateCalculator;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.transmitter.statuscallback.common.BaseStatusCallback;
import com.baidu.netdisk.transfer.transmitter.wifisetting.SettingsWiFiDetectionSwitcher;

public class DownloadTask extends DownloadTask3 {
	public DownloadTask(String localPath, String serverPath, long size, String md5, String bduss, String uid) {
		super(localPath, serverPath, size, md5, bduss, uid);
	}

	/**
	 * Rebuilds a task from a stored row; the argument order puts uid before bduss, unlike the path
	 * constructor.
	 */
	public DownloadTask(Cursor c, IRateLimitable rateLimitController,
							  String uid, String bduss, ITransferCalculable transferCalculatable, IMinosAgent minosAgent) {
		super(c, rateLimitController, uid, bduss, transferCalculatable, minosAgent);
	}

	/**
	 * 创建PluginLinkDownloadTransmitter
	 */
	@Override
	public Transmitter2 createTransmitter(final android.content.ContentResolver cr, final P2pTransmitter finalLink, final OnP2PTaskListener l) {
		// Options take setEnabled(false), a settings-based Wi-Fi detection switcher, a status
		// callback keyed by mBduss and mTaskId, a fresh RateCalculator, and the superclass's
		// mRateLimiter and mTransferCalculator.
		TransmitterOptions options = new TransmitterOptions.Builder()
			.setEnabled(false)
			.setWiFiDetectionSwitcher(
				new SettingsWiFiDetectionSwitcher())
			.setStatusCallback(
				new BaseStatusCallback(cr, mBduss, mTaskId))
			.setRateCalculator(new RateCalculator())
			.setRateLimiter(mRateLimiter)
			.setTransferCalculator(mTransferCalculator).build();
		// Downloads mRemoteUrl to getLocalPath() for mSize bytes, reporting progress
		// through the processing URI built for mBduss.
		Transmitter2 transmitter = new PluginLinkDownloadTransmitter(mTaskId, mRemoteUrl, getLocalPath(),
				mSize, options, cr, TransferContract.DownloadTasks.buildDefaultProcessingUri(mBduss));
		return transmitter;
	}

}
