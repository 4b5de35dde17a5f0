package com.baidu.netdisk.transfer.task;

/**
 * 任务状态监听器
 */
public interface ITaskStateCallback {

    /**
     * 任务启动时被调用
     */
    void onStart();

    /**
     * 任务取消时被调用
     */
    void onCancel();
}
