/*
 * Runs a launchPluginWithFlags request on a pool thread. It enters the download-or-install step
 * with the caller's activity, intent, retry count and flags, and autoInstall fixed to true, so a
 * successful install goes on to execute the plugin. The download flag decides whether the plugin
 * is fetched before it is installed.
 */
package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Intent;

public class LaunchWithActivityRunnable implements Runnable {

    private final DynamicPluginManager manager;
    private final Activity activity;
    private final Intent intent;
    private final String pluginId;
    private final int retryCount;
    private final boolean notify;
    private final boolean download;

    public LaunchWithActivityRunnable(DynamicPluginManager manager, Activity activity, Intent intent,
            String pluginId, int retryCount, boolean notify, boolean download) {
        this.manager = manager;
        this.activity = activity;
        this.intent = intent;
        this.pluginId = pluginId;
        this.retryCount = retryCount;
        this.notify = notify;
        this.download = download;
    }

    @Override
    public void run() {
        DynamicPluginManager.accessPerformInstallFileAndLaunch(manager, activity, intent, pluginId, retryCount, notify, true, download);
    }
}
