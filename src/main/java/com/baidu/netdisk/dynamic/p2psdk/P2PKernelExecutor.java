/*
 * Installs a downloaded kernel service library and records where it was placed. installPlugin
 * copies the file to the versioned path built by getPluginPath, in the directory named by
 * P2PExecutor.SDK_DIR_NAME. On success it saves that path in GlobalConfig under
 * key_p2p_service_file_path and commits it asynchronously, and it logs every attempt. Whether that
 * file exists decides needsUpdate and isDownloaded; installed status and version come from
 * extInfo, and the other queries return fixed values.
 */
package com.baidu.netdisk.dynamic.p2psdk;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

public class P2PKernelExecutor implements PluginExecutor.SubExecutor {

    @Override
    public boolean installPlugin(DynamicPlugin dynamicPlugin, String fullPath) {
        String copyPath = getPluginPath(dynamicPlugin);
        boolean result = FileUtils2.copyFileByPath(fullPath, copyPath);
        if (result) {
            // The path is saved only after a successful copy, so the stored key keeps pointing at
            // the last copy that reported success.
            GlobalConfig.getInstance().putString(
                    "key_p2p_service_file_path", copyPath);
            GlobalConfig.getInstance().asyncCommit();
        }
        // The log records the target path and the copy result for both success and failure.
        KernelLog.d("P2PSDKKernelExecutor","copyPath :"+copyPath+" result :"+result);
        return result;
    }

    @Override
    public boolean isInstalled(DynamicPlugin dynamicPlugin) {
        // Installed status comes only from extInfo.autoInstall, not from the copied file; a null
        // plugin or extInfo gives false.
        return dynamicPlugin != null && dynamicPlugin.extInfo != null && dynamicPlugin.extInfo
                .autoInstall;
    }

    @Override
    public int getInstalledVersion(DynamicPlugin dynamicPlugin) {
        if (dynamicPlugin != null && dynamicPlugin.extInfo != null) {
            // Returns 1208 when disableChannels contains AppInfo2.appSecret; any null along the
            // chain, or no match, gives 0.
            if(dynamicPlugin.extInfo.disableChannels != null && dynamicPlugin
                    .extInfo.disableChannels.contains(AppInfo2.appSecret)) {
                return 1208;
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public boolean isDownloaded(DynamicPlugin dynamicPlugin) {
        // The negation of needsUpdate, so both depend only on whether the file at getPluginPath
        // exists.
        return !needsUpdate(dynamicPlugin);
    }

    @Override
    public boolean needsUpdate(DynamicPlugin dynamicPlugin) {
        File pluginFile = new File(getPluginPath(dynamicPlugin));
        // Checks only the copied library file, not the path stored in GlobalConfig.
        return pluginFile.exists();
    }

    @Override
    public String getPluginPath(DynamicPlugin dynamicPlugin) {
        BaseApplication application = BaseApplication.getInstance();
        String folderPath = application.getApplicationContext().getFilesDir()
                .getAbsolutePath() + File.separator +
                P2PExecutor.SDK_DIR_NAME;
        // Example: a version of 2 gives <filesDir>/p2psdk/jni-kservice_2.so. The directory name
        // comes from P2PExecutor, so renaming that constant moves this file too.
        return folderPath + File.separator + "jni-kservice_" +
                dynamicPlugin.version + ".so";
    }

    @Override
    public boolean launchInstalledPlugin(Activity activity, Intent intent,
                                         DynamicPlugin dynamicPlugin,
                                         boolean b) {

        // Launching and removal report success without doing any work.
        return true;
    }

    @Override
    public boolean removeInstalledPlugin(DynamicPlugin dynamicPlugin) {
        return true;
    }

    @Override
    public boolean isLaunchable(DynamicPlugin dynamicPlugin) {
        return false;
    }

    @Override
    public int getPluginState(DynamicPlugin dynamicPlugin) {

        return 0;
    }

    @Override
    public boolean isBusy() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
