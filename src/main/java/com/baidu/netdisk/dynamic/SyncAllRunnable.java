/*
 * Runs a full sync on a pool thread in a fixed order: sync the online list, start downloading all
 * plugins, reinstall broken ones, then report FLOW_SYNC_ALL_FINISH with status 0.
 */
package com.baidu.netdisk.dynamic;

public class SyncAllRunnable implements Runnable {

    private final DynamicPluginManager manager;
    private final boolean downloadAll;

    public SyncAllRunnable(DynamicPluginManager manager, boolean downloadAll) {
        this.manager = manager;
        this.downloadAll = downloadAll;
    }

    @Override
    public void run() {
        // downloadAll reaches only the download step; the online sync is called with a fixed
        // false.
        DynamicPluginManager.accessPerformSyncPlugins(manager, false);
        DynamicPluginManager.accessPerformDownloadAllPlugins(manager, downloadAll);
        DynamicPluginManager.accessReinstallBrokenPlugins(manager);
        DynamicPluginManager.accessNotifySyncStatus(DynamicPluginConstant.SyncMessage.FLOW_SYNC_ALL_FINISH, 0, 0);
    }
}
