/*
 * Continues a launch flow after a single plugin download. On success it reports the download and
 * hands the stored activity, intent, retry count and flags to the install step. On failure it ends
 * the whole launch flow. Each instance keeps the launch context captured when the download was
 * requested, so the install resumes the same retry sequence.
 */
package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;

public class DownloadThenLaunchListener implements IDownloadPluginListener {

    private final DynamicPluginManager manager;
    private final Activity activity;
    private final Intent intent;
    private final boolean notify;
    private final int retryCount;
    private final boolean download;
    private final boolean autoInstall;

    public DownloadThenLaunchListener(DynamicPluginManager manager, Activity activity, Intent intent,
            int retryCount, boolean notify, boolean autoInstall, boolean download) {
        this.manager = manager;
        this.activity = activity;
        this.intent = intent;
        this.retryCount = retryCount;
        this.notify = notify;
        this.autoInstall = autoInstall;
        this.download = download;
    }

    @Override
    public void onFinish(String pluginId, int statusCode, int failedReason) {
        if (statusCode == 0) {
            DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.DOWNLOAD_FINISH,
                    0, failedReason, pluginId);
            // insidePlugin is passed as null, so the install step takes the plain install path
            // rather than installing a supplied plugin record.
            DynamicPluginManager.accessPerformInstallLaunchPlugin(manager, activity, intent, pluginId, null, retryCount, notify, autoInstall, download);
        } else {
            DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.DOWNLOAD_FINISH,
                    1, failedReason, pluginId);
            // No install or execute follows a failed download, so FLOW_LAUNCH_FINISH with status 1
            // closes the flow for launch listeners right after the download failure.
            DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH,
                    1, failedReason, pluginId);
        }
    }

    @Override
    public void onProgress(String pluginId, long downloadedSize, long totalSize, long rate) {
        DynamicPluginManager.accessNotifyDownloadRate(pluginId, downloadedSize, totalSize, rate);
    }
}
