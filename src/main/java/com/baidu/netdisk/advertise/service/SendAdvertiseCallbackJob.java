/*
 * Sends one advertise callback request as a report job: performExecute reads the callback URL and
 * position id from the intent, chooses the retrying or the plain send on AdvertiseServiceHelper,
 * and passes remote or I/O failures to the receiver.
 */
package com.baidu.netdisk.advertise.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

/**
 * 创建发送广告回调的任务
 * 
 */
public class SendAdvertiseCallbackJob extends BaseReportJob {

	public static final String TAG = "SendAdvertiseCallbackJob";

	public Context context;

	public Intent intent;

	public ResultReceiver receiver;
	
	public SendAdvertiseCallbackJob(Context context, Intent intent,
			ResultReceiver receiver) {
		super("SendAdvertiseCallbackJob");
		this.context = context;
		this.intent = intent;
		this.receiver = receiver;
	}

	@Override
	public void performExecute() throws Exception {

		String callbackUrl = intent
				.getStringExtra("com.baidu.netdisk.advertise.extra.EXTRA_CALLBACK_URL");
		String pos_id = intent.getStringExtra("com.baidu.netdisk.advertise.extra.EXTRA_POS_ID");
		
		try {
			AdvertiseServiceHelper advertiseServiceHelper = new AdvertiseServiceHelper();
			// Only the position id "android-splash", matched case-insensitively, takes the
			// retrying send; any other id, including a missing one, uses the single send.
			if ("android-splash".equalsIgnoreCase(pos_id))
			{
				advertiseServiceHelper.sendAnalyticsWithRetry(callbackUrl);
			}
			else
			{
				advertiseServiceHelper.sendAnalytics(callbackUrl);
			}
			DebugLog.d(TAG, "Send advertise callback finished!");
		} catch (RemoteException e) {
			// These two failures are logged and handed to the receiver through ServiceErrorHandler
			// instead of leaving performExecute.
			DebugLog.w(TAG, "", e);
			ServiceErrorHandler.handleRemoteException(e, receiver);
		} catch (IOException e) {
			DebugLog.w(TAG, "", e);
			ServiceErrorHandler.handleIOException(e, receiver);
		}
	}

}
