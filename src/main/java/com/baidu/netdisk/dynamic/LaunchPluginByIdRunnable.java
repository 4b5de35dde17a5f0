/*
 * Launches a plugin by id with no activity or intent. It installs from retry count 0 with loading
 * shown and isSyncPlugin true; autoInstall is false, so the plugin is installed but not executed.
 */
package com.baidu.netdisk.dynamic;

public class LaunchPluginByIdRunnable implements Runnable {

    private final DynamicPluginManager manager;
    private final String pluginId;

    public LaunchPluginByIdRunnable(DynamicPluginManager manager, String pluginId) {
        this.manager = manager;
        this.pluginId = pluginId;
    }

    @Override
    public void run() {
        DynamicPluginManager.accessPerformInstallLaunchPlugin(manager, null, null, pluginId, null, 0, true, false, true);
    }
}
