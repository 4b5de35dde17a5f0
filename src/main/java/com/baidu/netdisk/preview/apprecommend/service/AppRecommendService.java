/*
 * Dispatches recommend-app intents to background jobs. supportEmptyBdussAction marks both actions
 * as allowed without a bduss. handleAction submits either a fetch job carrying the account or a
 * cleanup job without it to the shared executor, and any other action is ignored.
 */
package com.baidu.netdisk.preview.apprecommend.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.executor.job.JobExecutor;

public class AppRecommendService extends BaseScheduledService {

    public static final String TAG = "AppRecommendService";

    public AppRecommendService(JobExecutor jobExecutor) {
        super(jobExecutor);
    }

    @Override
    public boolean supportEmptyBdussAction(String action) {
        return Actions.actionGetRecommendAppList.equals(action) ||
                Actions.actionCleanRecommendAppListInfo.equals(action);
    }

    @Override
    public void handleAction(Intent intent, String bduss, String uid, String action, ResultReceiver receiver, Context context) {
        if (Actions.actionGetRecommendAppList.equals(action)) {
            jobExecutor.submit(new GetRecommendAppListJob(action, context, intent, receiver, bduss, uid));
        } else if (Actions.actionCleanRecommendAppListInfo.equals(action)) {
            // Cleanup gets no account, matching the null bduss and uid the helper sends for this
            // action.
            jobExecutor.submit(new CleanAppRecommendJob(action, context, intent, receiver));
        }
    }
}
