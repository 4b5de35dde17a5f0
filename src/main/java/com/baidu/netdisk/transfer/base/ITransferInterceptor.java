package com.baidu.netdisk.transfer.base;

/**
 * 任务控制管理
 */
public interface ITransferInterceptor {

    /**
     * 任务开始执行的时候
     */
    void onStart();

    /**
     * 任务停止执行的时候
     */
    void onStop();
}
