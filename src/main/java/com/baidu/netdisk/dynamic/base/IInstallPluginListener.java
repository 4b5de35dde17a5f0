/*
 * Single callback reporting an install's outcome: plugin id, result, error code.
 */
package com.baidu.netdisk.dynamic.base;

public interface IInstallPluginListener {
    void onFinish(String pluginId, int result, int errorCode);
}
