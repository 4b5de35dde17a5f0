/*
 * Action strings that OnlineActivityService compares to pick a job; REPORT_TASK_FINISHED queues
 * ReportTaskJob while REPORT_TASK_STATUS queues ReportTaskFinishJob.
 */
package com.baidu.netdisk.onlineactivity.service;

public interface Actions {

    /**
     * 上报活动分享
     */
    String REPORT_ACTIVITY_SHARE = "report_activity_share";

    /**
     * 同步状态
     */
    String SYNC_TASK_STATUS = "sync_task_status";

    /**
     * 检查任务是否完成
     */
    String CHECK_TASK_STATUS = "check_task_status";

    /**
     * 上报状态为已完成
     */
    String REPORT_TASK_FINISHED = "report_task_finished";

    /**
     * 上报任务状态
     */
    String REPORT_TASK_STATUS = "report_task_status";
}
