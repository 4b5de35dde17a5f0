/*
 * Decides what follows an install in a launch flow. On success it reports INSTALL_FINISH and
 * either executes the plugin or, when autoInstall is false, ends the flow. A failure with a
 * retryable reason below MAX_RETRY_COUNT first re-syncs the plugin list, then takes one recovery
 * path: end the flow if the plugin is unavailable, reinstall from the stored record, ask for
 * download confirmation, download again, or install again. Every retry carries retryCount + 1. Any
 * other failure ends the flow and counts a statistics event.
 */
package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.dynamic.base.IInstallPluginListener;
import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class InstallRetryListener implements IInstallPluginListener {

    private final DynamicPluginManager manager;
    private final boolean autoInstall;
    private final Activity activity;
    private final Intent intent;
    /**
     * Passed on as isShowLoading to each later step.
     */
    private final boolean notify;
    private final int retryCount;
    /**
     * The isSyncPlugin flag of the flow; on a retry it chooses between the 1204 reinstall path and
     * the download path.
     */
    private final boolean download;

    public InstallRetryListener(DynamicPluginManager manager,
            boolean autoInstall, Activity activity, Intent intent, boolean notify, int retryCount, boolean download) {
        this.manager = manager;
        this.autoInstall = autoInstall;
        this.activity = activity;
        this.intent = intent;
        this.notify = notify;
        this.retryCount = retryCount;
        this.download = download;
    }

    @Override
    public void onFinish(String pluginId, int statusCode, int failedReason) {
        if (statusCode == 0) {
            DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.INSTALL_FINISH,
                    0, failedReason, pluginId);
            // Execution follows only when autoInstall is true; ExecuteLaunchListener then closes
            // the flow.
            if (autoInstall) {
                DynamicPluginManager.accessPerformExecuteLaunchPlugin(manager, activity, intent, pluginId, notify);
            } else {
                DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH,
                        0, failedReason, pluginId);
            }
        } else {
            // Example: a first attempt (retryCount 0) failing with 1205 is retried. The same
            // failure at retryCount 4, or any failure with 1203, falls to the final else and ends
            // the flow.
            if (retryCount < DynamicPluginManager.MAX_RETRY_COUNT && DynamicPluginManager.accessIsRetryableReason(manager, failedReason)) {
                DebugLog.d(DynamicPluginManager.TAG, " DP DBG  performInstallFileAndLaunch on failed retry pluginId:"
                        + pluginId + " reason:" + failedReason);
                // The re-sync, with downloadAll true, is called on this thread under LOCK before
                // the availability check below.
                DynamicPluginManager.accessPerformSyncPlugins(manager, true);
                // An unavailable plugin ends the flow. INSTALL_FINISH carries 1203, while
                // FLOW_LAUNCH_FINISH keeps the original reason.
                if (!new PluginVersionController().isPluginAvailableById(pluginId)) {
                    DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.INSTALL_FINISH,
                            1, 1203, pluginId);
                    DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH,
                            1, failedReason, pluginId);
                } else if (!download && failedReason == 1204) {
                    // Reached only when download is false and the reason is 1204. The stored
                    // plugin record is reinstalled directly with localState set to 1. If no record
                    // exists, reason 1211 ends the flow.
                    DynamicPlugin insidePlugin = new PluginVersionController().getPluginById(pluginId);
                    if (null != insidePlugin) {
                        DebugLog.d(DynamicPluginManager.TAG, " DP DBG  null != insidePlugin pluginId:" + pluginId + " reason:" + failedReason);
                        insidePlugin.localState = 1;
                        DynamicPluginManager.accessPerformInstallLaunchPlugin(manager, activity, intent, pluginId, insidePlugin, retryCount + 1, notify, autoInstall, download);
                    } else {
                        DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.INSTALL_FINISH,
                                1, 1211, pluginId);
                        DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH,
                                1, 1211, pluginId);
                    }
                } else if (download && new PluginDownloader().needsDownload(pluginId)) {
                    // At retryCount 0 the flow pauses: listeners get a download confirmation
                    // request with state 1, and no further step starts here. At a higher count, an
                    // already downloaded plugin ends the flow with 1105; otherwise the
                    // download-then-install step runs again.
                    if (retryCount == 0) {
                        DynamicPluginManager.accessNotifyDownloadNeedConfirm(pluginId, retryCount + 1);
                    } else if (new PluginDownloader().isPluginDownloaded(pluginId)){
                        DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.DOWNLOAD_FINISH,
                                1, 1105, pluginId);
                        DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH,
                                1, 1105, pluginId);
                    } else {
                        DynamicPluginManager.accessPerformInstallFileAndLaunch(manager, activity, intent, pluginId, retryCount + 1, notify, autoInstall, download);
                    }
                } else {
                    // Every other retryable case simply installs again at the next count.
                    DynamicPluginManager.accessPerformInstallLaunchPlugin(manager, activity, intent, pluginId, null, retryCount + 1, notify, autoInstall, download);
                }
            } else {
                DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.INSTALL_FINISH,
                        1, failedReason, pluginId);
                DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH,
                        1, failedReason, pluginId);
                // Counted only when no retry is attempted, keyed by plugin id and failure reason.
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                        "dynamic_plugin_install_failed", true, pluginId, String.valueOf(failedReason));
            }

        }
    }
}
