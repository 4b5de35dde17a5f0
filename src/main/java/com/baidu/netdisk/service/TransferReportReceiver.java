/*
 * Turns local transfer-report broadcasts into daily-activity reports. A matching broadcast
 * triggers a direction-specific report for "download" or "upload", and a combined report in every
 * case. Static helpers register and unregister a receiver with LocalBroadcastManager.
 */
package com.baidu.netdisk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.activation.DailyActiveManager;

public class TransferReportReceiver extends BroadcastReceiver{

    private static final String TAG = "TransferReportBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (TextUtils.equals("com.baidu.netdisk.transfer.TRANSFER_TODAY_REPORT", intent.getAction())) {
            String upOrDown = intent.getStringExtra("upload_or_download");
            // The match is exact and case-sensitive; a missing or other value skips both specific
            // reports.
            if("download".equals(upOrDown)){
                DailyActiveManager.reportBackgroundDownload();
            }else if("upload".equals(upOrDown)) {
                DailyActiveManager.reportBackgroundUpload();
            }
            // Sent for every matching broadcast, whatever its direction.
            DailyActiveManager.reportBackgroundUploadAndDownload();
        }
    }

    public static void registerTransferReport(Context context, TransferReportReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.netdisk.transfer.TRANSFER_TODAY_REPORT");
        // Registered only with LocalBroadcastManager, so only broadcasts sent in-process through
        // it arrive.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        DebugLog.d(TAG, "registerTransferReport");
    }

    public static void unRegisterTransferReport(Context context, TransferReportReceiver receiver) {

        // Pass the same instance that was registered for this to take effect.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        DebugLog.d(TAG, "unRegisterTransferReport");
    }
}
