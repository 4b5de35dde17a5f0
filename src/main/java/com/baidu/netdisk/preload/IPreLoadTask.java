package com.baidu.netdisk.preload;

/**
 * 预加载任务
 */
public interface IPreLoadTask {
    /**
     * Plain int state codes; keep the four values distinct.
     */
    int STATE_IDLE = 0; // 空闲状态
    int STATE_RUNNING = 1; // 预加载中
    int STATE_FINISHED = 2; // 预加载完成
    int STATE_CANCELLED = 3; // 预加载取消

    // 执行
    void execute();
}
