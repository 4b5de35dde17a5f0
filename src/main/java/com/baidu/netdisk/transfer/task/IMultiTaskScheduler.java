package com.baidu.netdisk.transfer.task;

/**
 * 任务队列调度的接口
 */
public interface IMultiTaskScheduler {

    // 默认支持的并行任务数量
    int DEFAULT_PARALLEL_COUNT = 2;

    /**
     * 暂停开始调度
     */
    void setSuspended(boolean suspend);

    /**
     * 设置带宽限制
     *
     * @param networkLimited 是否带宽限制
     */
    void setNetworkLimited(boolean networkLimited);

    /**
     * 设置最多支持的并行任务数量
     */
    void setMaxParallel(int max);

    /**
     * 重启任务调度模块
     */
    void restart();

    /**
     * 开始任务调度
     */
    void start();
}
