/*
 * Routes VIP action strings to background jobs. handleAction matches the action against a fixed
 * set of names, builds the matching job from the Intent, credentials and ResultReceiver, and hands
 * it to JobDispatcher. Order queries, order info and the phone send, add and update actions go
 * through execute. Phone query, space activity and ice-breaking status go through enqueue.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseTaskScheduledService;
import com.baidu.netdisk.executor.task.TaskExecutor;

/**
 * VIP业务Service
 *
 */
public class VipService extends BaseTaskScheduledService {

    public static final String TAG = "VipService";

    public VipService(TaskExecutor taskExecutor) {
        super(taskExecutor);
    }

    @Override
    public boolean supportEmptyBdussAction(String action) {
        return false;
    }

    @Override
    public void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver receiver,
                                Context context) {
        // An action that matches none of these names is ignored: no job runs and the receiver is
        // never called.
        if ("com.baidu.netdisk.vip.QUERY_ORDER".equals(action)) {
            JobDispatcher.execute(new QueryOrderJob(intent, bduss, uid, receiver));
        } else if ("com.baidu.netdisk.vip.GET_ORDER_INFO".equals(action)) {
            JobDispatcher.execute(new GetOrderInfoJob(intent, bduss, uid, receiver));
        } else if ("com.baidu.netdisk.vip.PHONE_TOKEN_SEND".equals(action)) {
            JobDispatcher.execute(new PhoneTokenSendJob(intent, bduss, uid, receiver));
        } else if ("com.baidu.netdisk.vip.PHONE_ADD".equals(action)) {
            JobDispatcher.execute(new PhoneAddJob(intent, bduss, uid, receiver));
        } else if ("com.baidu.netdisk.vip.PHONE_UPDATE".equals(action)) {
            JobDispatcher.execute(new PhoneUpdateJob(intent, bduss, uid, receiver));
        } else if ("com.baidu.netdisk.vip.PHONE_QUERY".equals(action)) {
            JobDispatcher.enqueue(new PhoneQueryJob(intent, bduss, uid, receiver));
        } else if ("com.baidu.netdisk.vip.QUERY_SPACE_ACTIVITY".equals(action)) {
            // This job takes no Intent and works from the credentials alone.
            JobDispatcher.enqueue(new QuerySpaceActivityJob(bduss, uid, receiver));
        } else if ("com.baidu.netdisk.vip.QUERY_ICE_BREAKING_STATUS".equals(action)) {
            JobDispatcher.enqueue(new QueryIceBreakingStatusJob(intent, bduss, uid, receiver));
        }
    }
}
