/*
 * Keys of Intent extras read by OnlineActivityService, which falls back to -1 for any missing one.
 */
package com.baidu.netdisk.onlineactivity.service;

public interface Extras {
    /**
     * 活动ID
     */
    String ACTIVITY_ID = "activity_id";

    /**
     * 任务ID
     */
    String TASK_ID = "task_id";

    /**
     * 任务状态
     */
    String TASK_STATUS = "task_status";

    /**
     * 弹框状态
     */
    String POPUP_STATUS = "popup_status";
}
