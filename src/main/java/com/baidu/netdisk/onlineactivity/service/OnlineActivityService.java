/*
 * Maps each incoming action string to one background job and queues it on the shared JobExecutor.
 * Each job gets the user's bduss and uid, the optional ResultReceiver, and any IDs read from
 * Intent extras.
 */
package com.baidu.netdisk.onlineactivity.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.executor.job.JobExecutor;

public class OnlineActivityService extends BaseScheduledService {
    public OnlineActivityService(JobExecutor jobExecutor) {
        super(jobExecutor);
    }

    @Override
    public void handleAction(Intent intent,
                             String bduss, String uid, String action,
                             ResultReceiver receiver,
                             Context context) {
        // action must not be null; an unmatched action queues nothing.
        if (action.equals(Actions.CHECK_TASK_STATUS)) {
            // 检查任务服务

            jobExecutor.addJob(new CheckTaskStatusJob(receiver, bduss, uid));

        } else if (action.equals(Actions.SYNC_TASK_STATUS)) {
            // 同步任务服务

            jobExecutor.addJob(new SyncTaskStatusJob(receiver, bduss, uid));
        } else if (action.equals(Actions.REPORT_TASK_FINISHED)) {
            // 任务完成上报服务

            int taskId = intent.getIntExtra(Extras.TASK_ID, -1);
            // A missing task ID reaches ReportTaskJob as -1.
            jobExecutor.addJob(new ReportTaskJob(receiver, taskId,
                    bduss, uid));
        } else if (action.equals(Actions.REPORT_TASK_STATUS)) {
            // 任务状态上报服务

            long activityId = intent.getLongExtra(Extras.ACTIVITY_ID, -1);
            int taskId = intent.getIntExtra(Extras.TASK_ID, -1);
            int taskStatus = intent.getIntExtra(Extras.TASK_STATUS, -1);
            int popupStatus = intent.getIntExtra(Extras.POPUP_STATUS, -1);

            // This status branch queues ReportTaskFinishJob; each of its four extras defaults to
            // -1, and the activity ID is read as a long.
            jobExecutor.addJob(new ReportTaskFinishJob(receiver, bduss, uid,
                    activityId, taskId, taskStatus, popupStatus));
        } else if (action.equals(Actions.REPORT_ACTIVITY_SHARE)) {
            // 分享服务

            int activityId = intent.getIntExtra(Extras.ACTIVITY_ID, -1);
            // Here the activity ID is read as an int, so an extra stored as a long yields -1.
            jobExecutor.addJob(new ReportActivityShareJob(receiver,
                    activityId,
                    bduss, uid));
        }
    }

}
