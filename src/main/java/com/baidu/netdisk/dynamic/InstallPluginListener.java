/*
 * Reports the outcome of an install started during a sync-all as INSTALL_FINISH. statusCode 0 maps
 * to status 0 and anything else to 1, with failedReason passed through; no launch follows.
 */
package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.dynamic.base.IInstallPluginListener;

public class InstallPluginListener implements IInstallPluginListener {

    private final DynamicPluginManager manager;

    public InstallPluginListener(DynamicPluginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish(String pluginId, int statusCode, int failedReason) {
        if (statusCode == 0) {
            DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.INSTALL_FINISH,
                    0, failedReason, pluginId);
        } else {
            DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.INSTALL_FINISH,
                    1, failedReason, pluginId);
        }
    }
}
