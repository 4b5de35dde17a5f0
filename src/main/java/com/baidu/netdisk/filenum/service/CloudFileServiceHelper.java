/*
 * Static helpers that build the service intent for the file-number scan and start it for the
 * signed-in account. The intent carries service type 26 and the scan action.
 */
package com.baidu.netdisk.filenum.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 对引导图的调用的静态方法
 */
public class CloudFileServiceHelper extends ServiceErrorHandler {
    public static final String TAG = "CloudFileServiceHelper";

    /**
     * Adds the service-type extra to the base intent from ServiceErrorHandler.buildIntent, which
     * receives the token, uid and result receiver.
     */
    public static Intent buildServiceIntent(final Context context, final String bduss, final String uid, final ResultReceiver receiver) {
        return ServiceErrorHandler.buildIntent(context, bduss, uid, receiver)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 26);
    }

    public static void runScanFileNumber(final Context context, final ResultReceiver receiver) {
        // Without a stored token or uid, the scan is silently not requested.
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = buildServiceIntent(context, bduss, uid, receiver)
                .setAction(Actions.ACTION_SCAN_FILE_NUMBER);
        try {
            // A SecurityException from starting the service is logged and swallowed, so callers
            // see no error.
            ServiceErrorHandler.startService(199, context, intent);
        } catch (SecurityException e) {
            KernelLog.w(TAG, "runScanFileNumber", e);
        }
    }

}
