/*
 * Runs a launchPluginWithRetry request on a pool thread. With no activity or intent, loading shown
 * and autoInstall false, it enters the download-or-install step at the caller's retry count. The
 * plugin is therefore installed but not executed.
 */
package com.baidu.netdisk.dynamic;

public class LaunchRetryRunnable implements Runnable {

    private final DynamicPluginManager manager;
    private final String pluginId;
    private final int retryCount;
    private final boolean download;

    public LaunchRetryRunnable(DynamicPluginManager manager, String pluginId, int retryCount, boolean download) {
        this.manager = manager;
        this.pluginId = pluginId;
        this.retryCount = retryCount;
        this.download = download;
    }

    @Override
    public void run() {
        DynamicPluginManager.accessPerformInstallFileAndLaunch(manager, null, null, pluginId, retryCount, true, false, download);
    }
}
