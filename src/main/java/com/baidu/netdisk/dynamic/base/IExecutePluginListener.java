package com.baidu.netdisk.dynamic.base;

import androidx.annotation.UiThread;

/**
 * The listener for loading and executing a plugin.
 */
public interface IExecutePluginListener {

    /**
     * 回调方法
     * 注意：回到主线程
     * @param result  0：成功 1：失败
     * @param errorCode  如果加载失败  错误码
     */
    @UiThread
    void onFinish(String pluginId, int result, int errorCode);
}
