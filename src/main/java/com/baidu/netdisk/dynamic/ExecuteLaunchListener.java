/*
 * Ends a launch flow after the plugin is executed. It reports LAUNCH_FINISH with status 0 on
 * success or 1 otherwise, then always sends FLOW_LAUNCH_FINISH.
 */
package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.dynamic.base.IExecutePluginListener;

public class ExecuteLaunchListener implements IExecutePluginListener {

    private final DynamicPluginManager manager;

    public ExecuteLaunchListener(DynamicPluginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFinish(String pluginId, int statusCode, int failedReason) {
        if (statusCode == 0) {
            DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.LAUNCH_FINISH,
                    0, failedReason, pluginId);
        } else {
            DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.LAUNCH_FINISH,
                    1, failedReason, pluginId);
        }
        // FLOW_LAUNCH_FINISH carries status 0 and reason 0 even after a failed execution, so the
        // failure shows only in LAUNCH_FINISH.
        DynamicPluginManager.accessNotifyListeners(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH,
                0, 0, pluginId);
    }
}
