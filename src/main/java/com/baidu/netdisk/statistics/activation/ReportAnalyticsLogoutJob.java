package com.baidu.netdisk.statistics.activation;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.statistics.SendStatsToServerImmediatelyKeys;

import java.util.Collections;

/**
 * Reports a logout (ACTION_REPORT_LOGOUT_ANALYTICS) for the account that is leaving.
 */
public class ReportAnalyticsLogoutJob extends BaseReportJob {
    public static final String TAG = "ReportAnalyticsLogoutJob";
    private final ResultReceiver receiver;
    private final String bduss;
    private final String uid;

    public ReportAnalyticsLogoutJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.receiver = receiver;
        this.bduss = bduss;
        this.uid = uid;
    }

    @Override
    public void performExecute() {
        boolean sent = false;
        try {
            sent = new ActivationClient(bduss, uid).sendStats(SendStatsToServerImmediatelyKeys.LOGOUT,
                    Collections.<String>emptyList());
        } catch (Exception e) {
            DebugLog.w(TAG, "", e);
        }
        if (receiver != null) {
            receiver.send(sent ? ServiceErrorHandler.RESULT_SUCCESS : ServiceErrorHandler.RESULT_FAILED, null);
        }
    }
}
