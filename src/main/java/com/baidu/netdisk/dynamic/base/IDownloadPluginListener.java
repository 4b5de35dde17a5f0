/*
 * Callback contract reporting a plugin download's byte progress and its final result.
 */
package com.baidu.netdisk.dynamic.base;

public interface IDownloadPluginListener {

    void onProgress(String pluginId, long downloaded, long total, long speedInBytes);

    void onFinish(String pluginId, int result, int errorCode);
}
