/*
 * Receives strengthen-app intents and drops them when the user is logged out or when the intent
 * carries a BDUSS other than the current account's. Otherwise it queues the matching job on the
 * shared JobExecutor. For each action it first calls remove with that job's tag, then adds the new
 * job.
 */
package com.baidu.netdisk.strengthenapp.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

public class StrengthenAppService implements ISchedulerService {
    public static final String TAG = "StrengthenAppService";

    public JobExecutor jobScheduler;

    public StrengthenAppService(final JobExecutor jobExecutor) {
        jobScheduler = jobExecutor;
    }


    @Override
    public void onHandleIntent(Intent intent, Context context) {

        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String action = intent.getAction();
        // A null BDUSS is not treated as a mismatch; only a non-null value that differs from the
        // logged-in account's cancels the request.
        boolean cancel = bduss != null && !bduss.equals(AccountUtils.getInstance().getBduss());

        ResultReceiver receiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");

        if (cancel || !AccountUtils.getInstance().isLogin()) {
            DebugLog.d(TAG, (action + " cancel"));
            return;
        }

        DebugLog.d(TAG, "trace onHandleIntent:" + action);

        String uid = intent.getStringExtra("com.baidu.netdisk.extra.UID");
        if (StrengthenAppActions.actionGetStrengthenAppList.equals(action)) {
            // 先取消未完成的任务，再插入新任务
            jobScheduler.remove("GetStrengthenAppListJob");
            jobScheduler.submit(new GetStrengthenAppListJob(context, intent, receiver, bduss, uid));
        } else if (StrengthenAppActions.actionGetStrengthenAppDetail.equals(action)) {
            // 先取消未完成的任务，再插入新任务
            jobScheduler.remove("GetStrengthenAppDetailJob");
            // The detail job is added to the front of the queue, while the list job is submitted
            // normally.
            jobScheduler.addJobToFront(new GetStrengthenAppDetailJob(context, intent, receiver, bduss, uid));
        } else {
            // Any other action throws IllegalArgumentException.
            throw new IllegalArgumentException(action + " unhandled");
        }
    }
}
