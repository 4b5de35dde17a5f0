/*
 * Turns incoming intents into background jobs, one job type per action string. handleAction
 * compares the action against the ACTION_ constants in a fixed order and submits a matching job to
 * the job executor. Each job gets the bduss values the caller supplies, and most also get the
 * context and callback. supportEmptyBdussAction is a separate yes/no check that lists four of the
 * handled actions.
 */
package com.baidu.netdisk.statistics.activation;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.executor.job.JobExecutor;

public class ActiveService extends BaseScheduledService {
    public static final String TAG = "ActiveService";

    public static final String ACTION_SEND_ACTIVE_PUSH = "com.baidu.netdisk.ACTION_SEND_ACTIVE_PUSH";
    public static final String ACTION_REPORT_LOGOUT_ANALYTICS = "com.baidu.netdisk.ACTION_REPORT_LOGOUT_ANALYTICS";
    public static final String ACTION_REPORT_ENCODED_IMEI = "com.baidu.netdisk.ACTION_REPORT_ENCODED_IMEI";
    public static final String ACTION_SEND_STATS_IMMEDIATELY = "com.baidu.netdisk.ACTION_SEND_STATS_IMMEDIATELY";
    /**
     * No branch in handleAction matches this action, so a request carrying it ends in the
     * IllegalArgumentException at the end.
     */
    public static final String ACTION_GET_CONFIG_SUCCESS = "com.baidu.netdisk.ACTION_GET_CONFIG_SUCCESS";

    /**
     * Keys for intent extras. Only the jobs that are handed the intent can read them: SEND_ACTIVE,
     * ACTIVE_PUSH, REPORT_LOGOUT_ANALYTICS, SEND_P2PSHARE_ACTIVATE and SEND_STATS_IMMEDIATELY.
     */
    public static final String EXTRA_SEND_STATS_IMMEDIATELY_TYPE = "com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_TYPE";
    public static final String EXTRA_SEND_STATS_IMMEDIATELY_OTHER = "com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_OTHER";

    public static final String EXTRA_REPORT_TIMESTAMP = "com.baidu.netdisk.extra.EXTRA_REPORT_TIMESTAMP";

    public static final String ACTION_SEND_APP_ACTIVATE = "com.baidu.netdisk.ACTION_SEND_APP_ACTIVATE";
    public static final String ACTION_SEND_P2PSHARE_ACTIVATE = "com.baidu.netdisk.ACTION_SEND_P2PSHARE_ACTIVATE";

    public static final String ACTION_SEND_ACTIVE = "com.baidu.netdisk.ACTION_SEND_ACTIVE";

    public static final String EXTRA_ACTIVE_ACTION_TYPE = "com.baidu.netdisk.extra.ACTIVE_ACTION_TYPE";
    public static final String EXTRA_MAC_ADDRESS = "com.baidu.netdisk.extra.EXTRA_MAC_ADDRESS";
    public static final String EXTRA_ACTIVE_CHANNEL_ID = "com.baidu.netdisk.extra.EXTRA_ACTIVE_CHANNEL_ID";
    public static final String EXTRA_ACTIVE_BIND_UID = "com.baidu.netdisk.extra.EXTRA_ACTIVE_BIND_UID";

    /**
     * The jobExecutor used in handleAction is not declared here. It comes from the superclass,
     * which receives this argument.
     */
    public ActiveService(JobExecutor jobExecutor) {
        super(jobExecutor);
    }

    /**
     * Returns true for four actions. SEND_ACTIVE, SEND_ACTIVE_PUSH and REPORT_ENCODED_IMEI are
     * also handled below but return false here, as does any other string, including null.
     */
    @Override
    public boolean supportEmptyBdussAction(String action) {
        return (ACTION_SEND_APP_ACTIVATE.equals(action)
                || ACTION_SEND_P2PSHARE_ACTIVATE.equals(action)
                || ACTION_REPORT_LOGOUT_ANALYTICS.equals(action)
                || ACTION_SEND_STATS_IMMEDIATELY.equals(action));
    }

    @Override
    public void handleAction(
            final Intent intent,
            final String validBduss,
            final String invalidBdussUid,
            final String action,
            final ResultReceiver callback,
            final Context context) {

        // Comparing with constant.equals(action) means a null action matches no branch and falls
        // to the throw instead of raising a NullPointerException.
        if (ACTION_SEND_APP_ACTIVATE.equals(action)) {
            // Before submitting, this branch calls remove with the same name string, and so do the
            // push and logout branches. The job classes are not shown, so whether each job
            // registers under that exact name cannot be checked here.
            jobExecutor.remove("SendAppActivateJob");
            jobExecutor.execute(new SendAppActivateJob(context, callback, validBduss, invalidBdussUid));
        } else if (ACTION_SEND_P2PSHARE_ACTIVATE.equals(action)) {
            jobExecutor.remove("SendP2PShareActivateJob");
            jobExecutor.execute(
                    new SendP2PShareActivateJob(context, callback, intent, validBduss, invalidBdussUid));
        } else if (ACTION_SEND_ACTIVE.equals(action)) {
            // No remove call comes first here, so every SEND_ACTIVE intent submits its own job.
            jobExecutor.execute(new SendActiveJob(context, intent, callback, validBduss, invalidBdussUid));
        } else if (ACTION_SEND_ACTIVE_PUSH.equals(action)) {
            jobExecutor.remove("SendActivePushChannelIdJob");
            // The push and logout branches go through schedule, while every other branch uses
            // execute.
            jobExecutor.schedule(new SendActivePushChannelIdJob(context, intent, callback, validBduss, invalidBdussUid));
        } else if (ACTION_REPORT_LOGOUT_ANALYTICS.equals(action)) {
            jobExecutor.remove("ReportAnalyticsLogoutJob");
            jobExecutor.schedule(new ReportAnalyticsLogoutJob(context, intent, callback, validBduss, invalidBdussUid));
        } else if (ACTION_REPORT_ENCODED_IMEI.equals(action)) {
            // The only branch whose job gets neither the intent nor the callback.
            jobExecutor.execute(new ReportImeiJob(context, validBduss, invalidBdussUid));
        } else if (ACTION_SEND_STATS_IMMEDIATELY.equals(action)) {
            jobExecutor.execute(new SendStatsToServerImmediatelyJob(intent, validBduss, invalidBdussUid));
        }
        else {
            // Reached for any action not matched above, such as ACTION_GET_CONFIG_SUCCESS, or a
            // null action.
            throw new IllegalArgumentException(action + " unhandled");
        }
    }
}
