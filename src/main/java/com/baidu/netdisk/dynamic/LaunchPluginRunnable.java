/*
 * Carries launchPlugin's arguments onto a pool thread. It starts the install step at retry count 0
 * with autoInstall and isSyncPlugin both true. Success therefore leads to execution, and retryable
 * failures can take InstallRetryListener's download paths.
 */
package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Intent;

public class LaunchPluginRunnable implements Runnable {

    private final DynamicPluginManager manager;
    private final Activity activity;
    private final Intent intent;
    private final String pluginId;
    private final boolean notify;

    public LaunchPluginRunnable(DynamicPluginManager manager, Activity activity, Intent intent,
            String pluginId, boolean notify) {
        this.manager = manager;
        this.activity = activity;
        this.intent = intent;
        this.pluginId = pluginId;
        this.notify = notify;
    }

    @Override
    public void run() {
        DynamicPluginManager.accessPerformInstallLaunchPlugin(manager, activity, intent, pluginId, null, 0, notify, true, true);
    }
}
