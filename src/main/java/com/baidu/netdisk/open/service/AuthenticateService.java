/*
 * Runs authentication requests for the scheduler service. Only the authenticate action is handled:
 * it becomes an AuthenticateJob on the shared job executor, carrying the caller's intent, uid,
 * bduss, receiver and context.
 */
package com.baidu.netdisk.open.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.open.service.callback.AuthenticateJob;

/**
 * 授权验证SERVICE
 */
public class AuthenticateService extends BaseScheduledService {
    public static final String TAG = "AuthenticateService";

    public AuthenticateService(JobExecutor jobExecutor) {
        super(jobExecutor);
    }

    /**
     * Accepts the authenticate action with an empty bduss, because startAuthentication builds that
     * request with a null bduss.
     */
    @Override
    public boolean supportEmptyBdussAction(final String action) {
        return AuthenticateActions.authenticateAction.equals(action);
    }

    @Override
    public void handleAction(final Intent intent, final String uid, final String bduss,
                             final String action, final ResultReceiver receiver, final Context context) {
        if (AuthenticateActions.authenticateAction.equals(action)) {
            jobExecutor.submit(new AuthenticateJob(context, intent, uid, bduss, receiver));
        }
    }
}
