/*
 * Contract for managing a preload task: fetching it, checking whether preloading is possible or
 * running, and cancelling it.
 */
package com.baidu.netdisk.preload;

public interface IPreLoadManager {
    // 获取预加载任务
    IPreLoadTask getPreLoadTask();

    // 判断是否可以预加载
    boolean canPreLoad();

    // 判断是否正在预加载
    boolean isPreLoading();

    // 取消预加载
    void cancelPreLoad();
}
