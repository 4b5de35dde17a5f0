/*
 * Sends a splash-ad analytics callback as a report job: performExecute takes the URL from the
 * intent's path extra and hands it to sendSplashAnalytics, which calls AdvertiseApi with the
 * stored bduss and uid. Remote and I/O errors come back to performExecute and are passed to the
 * receiver, while key, algorithm and JSON errors stop inside sendSplashAnalytics and are only
 * logged.
 */
package com.baidu.netdisk.advertise.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.advertise.io.AdvertiseApi;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 创建发送开屏广告统计的任务
 * 
 */
public class SendSplashAdAnalyticsJob extends BaseReportJob {

	public static final String TAG = "SendSplashAdAnalyticsJob";

	public Context context;

	public Intent intent;

	public ResultReceiver receiver;

	public String bduss;

	public String mUid;

	public SendSplashAdAnalyticsJob(Context context, Intent intent,
			ResultReceiver receiver, String bduss, String uid) {
		super("SendSplashAdAnalyticsJob");
		this.context = context;
		this.intent = intent;
		this.receiver = receiver;
		this.bduss = bduss;
		this.mUid = uid;
	}

	@Override
	public void performExecute() throws Exception {

		// The URL comes from the generic path extra, not from the advertise callback-URL extra
		// that SendAdvertiseCallbackJob reads.
		String callbackUrl = intent.getStringExtra("com.baidu.netdisk.EXTRA_PATH");

		try {
			sendSplashAnalytics(callbackUrl);
		} catch (RemoteException e) {
			DebugLog.w(TAG, "", e);
			ServiceErrorHandler.handleRemoteException(e, receiver);
		} catch (IOException e) {
			DebugLog.w(TAG, "", e);
			ServiceErrorHandler.handleIOException(e, receiver);
		}

	}

	private void sendSplashAnalytics(String callbackUrl)
			throws RemoteException, IOException {

		try {
			AdvertiseApi api = new AdvertiseApi(bduss, mUid);
			// Only RemoteException and IOException leave this method; the key, algorithm and JSON
			// failures caught below never reach the receiver.
			api.sendAdvertiseCallback(callbackUrl);
		} catch (KeyManagementException e) {
			DebugLog.e(TAG, "", e);
		} catch (UnrecoverableKeyException e) {
			DebugLog.e(TAG, "", e);
		} catch (NoSuchAlgorithmException e) {
			DebugLog.e(TAG, "", e);
		} catch (KeyStoreException e) {
			DebugLog.e(TAG, "", e);
		} catch (JSONException e) {
			DebugLog.e(TAG, "", e);
		}
	}

}
