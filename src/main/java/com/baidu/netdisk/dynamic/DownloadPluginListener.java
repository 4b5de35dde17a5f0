/*
 * Turns the results of the bulk plugin download started during a sync-all into listener
 * notifications. A successful download (statusCode 0) is reported and then followed by an
 * automatic install of that plugin through the manager. Progress updates go straight to the rate
 * notifier.
 */
package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.kernel.log.DebugLog;

public class DownloadPluginListener implements IDownloadPluginListener {

    private final DynamicPluginManager manager;

    public DownloadPluginListener(DynamicPluginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish(String pluginId, int statusCode, int failedReason) {
        // Any non-zero statusCode is collapsed to status 1, so listeners only ever see 0 or 1
        // here, plus the raw failedReason.
        if (statusCode == 0) {
            DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.DOWNLOAD_FINISH,
                    0, failedReason, pluginId);

            DebugLog.d(DynamicPluginManager.TAG, " DP DBG priority performInstallFileAfterSyncAll:" + pluginId);
            // The install starts after DOWNLOAD_FINISH has been sent, so listeners hear of the
            // download before InstallPluginListener reports INSTALL_FINISH.
            DynamicPluginManager.accessPerformInstallFileAfterSyncAll(manager, pluginId);
        } else {
            DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.DOWNLOAD_FINISH,
                    1, failedReason, pluginId);
        }
    }

    @Override
    public void onProgress(String pluginId, long downloadedSize, long totalSize, long rate) {
        DynamicPluginManager.accessNotifyDownloadRate(pluginId, downloadedSize, totalSize, rate);
    }
}
