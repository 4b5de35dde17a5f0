/*
 * Action names that TaskScoreService.handleAction compares, with equals, against the incoming
 * action to choose which job to enqueue.
 */
package com.baidu.netdisk.operation.taskscore.service;

public interface Actions {

    /* 获取任务列表 */
    public static final String ACTION_TASK_LIST = "task_list";

    /* 保存任务 */
    public static final String ACTION_TASK_SAVE = "task_save";

    /* 用于展示的任务列表 */
    public static final String ACTION_TASK_LIST_FOR_SHOW = "task_list_for_show";

}
