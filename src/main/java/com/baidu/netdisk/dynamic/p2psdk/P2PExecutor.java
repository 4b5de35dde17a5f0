/*
 * Installs a downloaded shared library for the P2P component and answers the plugin framework's
 * state queries. installPlugin copies the file to the versioned path from getPluginPath. Only when
 * that copy succeeds does it pass the path and the plugin's MD5 to the P2P singleton. needsUpdate
 * and isDownloaded test that same path; installed status and version come from extInfo, and the
 * other queries return fixed values.
 */
package com.baidu.netdisk.dynamic.p2psdk;

import android.app.Activity;
import android.content.Intent;

import com.baidu.library.P2P;
import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

public class P2PExecutor implements PluginExecutor.SubExecutor {

    public static final String TAG = "P2PSDKExecutor";

    public static final String SDK_DIR_NAME = "p2psdk";
    /**
     * This executor stores its files in SO_DIR_NAME; P2PKernelExecutor stores its library in
     * SDK_DIR_NAME.
     */
    public static final String SO_DIR_NAME = "p2psdk_so";

    @Override
    public boolean installPlugin(DynamicPlugin plugin, String filePath) {

        String copyPath = getPluginPath(plugin);
        boolean result = FileUtils2.copyFileByPath(filePath, copyPath);

        // When the copy fails, P2P is not given the path, so it is never pointed at a file that
        // was not written.
        if (result) {
            P2P.getInstance().setAppDownloadedSoPath(copyPath, plugin.fileMd5);
        }

        return result;
    }

    @Override
    public boolean isInstalled(DynamicPlugin plugin) {
        // Installed status follows only extInfo.autoInstall; a null plugin or extInfo gives false.
        return plugin != null && plugin.extInfo != null && plugin.extInfo.autoInstall;
    }

    @Override
    public int getInstalledVersion(DynamicPlugin plugin) {
        if (plugin != null && plugin.extInfo != null) {
            // Returns 1208 when disableChannels contains AppInfo2.appSecret, and 0 in every other
            // case, including null input.
            if(plugin.extInfo.disableChannels != null && plugin.extInfo.disableChannels.contains(AppInfo2.appSecret)) {
                return 1208;
            }else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public boolean isDownloaded(DynamicPlugin plugin) {
        // The negation of needsUpdate, so both depend only on whether the versioned file exists.
        return !needsUpdate(plugin);
    }

    @Override
    public boolean needsUpdate(DynamicPlugin plugin) {

        File pluginFile = new File(getPluginPath(plugin));
        return pluginFile.exists();
    }

    @Override
    public String getPluginPath(DynamicPlugin plugin) {

        BaseApplication application = BaseApplication.getInstance();
        String folderPath = application.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + SO_DIR_NAME;
        // Example: a version of 5 gives <filesDir>/p2psdk_so/p2psdk_5.so; plugin must be non-null.
        return folderPath + File.separator + "p2psdk_" + plugin.version + ".so";
    }

    @Override
    public boolean launchInstalledPlugin(Activity activity, Intent intent, DynamicPlugin plugin, boolean startTopActivity) {

        return true;
    }

    @Override
    public boolean removeInstalledPlugin(DynamicPlugin plugin) {
        return true;
    }

    @Override
    public boolean isLaunchable(DynamicPlugin plugin) {
        return false;
    }

    @Override
    public int getPluginState(DynamicPlugin plugin) {
        return 0;
    }

    @Override
    public boolean isBusy() {
        return true;
    }

    @Override
    public boolean isEnabled(){
        return false;
    }

}
