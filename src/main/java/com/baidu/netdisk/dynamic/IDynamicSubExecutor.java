/*
 * Declares the work one executor does for a single DynamicPlugin: launching, installing with a
 * given name string, and removing it, plus status queries answered as booleans, ints or a path.
 */
package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

/**
 * 单个模块执行接口
 */
public interface IDynamicSubExecutor {

    boolean launchInstalledPlugin(Activity activity, Intent intent, DynamicPlugin plugin, boolean isEnablePluginCheckVersionAfterDownload);

    boolean installPlugin(DynamicPlugin plugin, String fullName);

    boolean removeInstalledPlugin(DynamicPlugin plugin);

    boolean isInstalled(DynamicPlugin plugin);

    int getInstalledVersion(DynamicPlugin plugin);

    boolean isDownloaded(DynamicPlugin plugin);

    boolean needsUpdate(DynamicPlugin plugin);

    boolean isLaunchable(DynamicPlugin plugin);

    int getPluginState(DynamicPlugin plugin);

    String getPluginPath(DynamicPlugin plugin);

    boolean isBusy();

    boolean isEnabled();
}
