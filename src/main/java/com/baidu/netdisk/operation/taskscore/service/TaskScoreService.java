/*
 * Scheduled service that routes task-score actions to background jobs. handleAction matches the
 * action against the Actions constants and builds the matching job from the caller's receiver and
 * credentials. For a save or display-list action it also passes the intent. The job is handed to
 * the executor received by the constructor, so each call returns before any request runs.
 */
package com.baidu.netdisk.operation.taskscore.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 任务积分服务
 *
 */
public class TaskScoreService extends BaseScheduledService {

    public static final String TAG = "TaskScoreService";

    /**
     * Intent extra keys read by TaskSaveJob and TaskListForShowJob when they execute, not by this
     * service.
     */
    public static final String EXTRA_UK = "com.baidu.netdisk.operation.taskscore.extra.EXTRA_UK";

    public static final String EXTRA_TASK_ID = "com.baidu.netdisk.operation.taskscore.extra.EXTRA_TASK_ID";

    public static final String EXTRA_TASK_FROM = "com.baidu.netdisk.operation.taskscore.extra.EXTRA_TASK_FROM";

    public static final String EXTRA_USER_TOKEN = "com.baidu.netdisk.operation.taskscore.extra.EXTRA_USER_TOKEN";

    public TaskScoreService(JobExecutor executor) {
        super(executor);
    }

    /**
     * The action must be non-null, since equals is called on it; an unknown action is only logged,
     * no job is queued, and the receiver gets no reply.
     */
    @Override
    public void handleAction(Intent intent, String bduss, String uid, String action,
                                ResultReceiver receiver, Context context) {

        KernelLog.d(TAG, "handle action " + action);
        if (action.equals(Actions.ACTION_TASK_LIST)) {
            enqueueTaskList(receiver, bduss, uid);
        } else if (action.equals(Actions.ACTION_TASK_SAVE)) {
            enqueueTaskSave(receiver, intent, bduss, uid);
        } else if (action.equals(Actions.ACTION_TASK_LIST_FOR_SHOW)) {
            enqueueTaskListForShow(receiver, intent, bduss, uid);
        } else {
            KernelLog.e(TAG, "can not deal with action " + action);
        }
    }

    private void enqueueTaskList(ResultReceiver receiver, String bduss, String uid) {
        // The intent is not forwarded for the plain task list, because that job reads no extras.
        this.jobExecutor.execute(new TaskListJob(receiver, bduss, uid));
    }

    private void enqueueTaskSave(ResultReceiver receiver, Intent intent, String bduss, String uid) {
        this.jobExecutor.execute(new TaskSaveJob(receiver, intent, bduss, uid));
    }

    private void enqueueTaskListForShow(ResultReceiver receiver, Intent intent, String bduss, String uid) {
        this.jobExecutor.execute(new TaskListForShowJob(receiver,intent, bduss, uid));
    }
}
