/*
 * Installs a downloaded library file for plugins handled here and answers the plugin framework's
 * state queries about it. Installing writes the same file to two places: a versioned file under
 * the app's private files directory, and libapp.so in the app's native library directory.
 * getPluginPath builds the versioned location, and needsUpdate and isDownloaded both test whether
 * that file exists. Only isInstalled and getInstalledVersion vary, through extInfo; the other
 * queries return fixed values.
 */
package com.baidu.netdisk.dynamic.flutter;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.io.File;

/**
 * 安装插件时，拷贝文件到 插件路径 和 native路径 下
 */
public class FlutterExecutor implements PluginExecutor.SubExecutor {

    public static final String TAG = "FlutterAppExecutor";

    public static final String LIB_DIR_NAME = "flutter_libapp";
    /**
     * getPluginPath puts the plugin version in front of this name, while the native copy uses it
     * as it stands.
     */
    public static final String LIB_FILE_NAME = "libapp.so";

    @Override
    public boolean installPlugin(DynamicPlugin plugin, String filePath) {
        //插件路径文件拷贝
        String copyPath = getPluginPath(plugin);
        // The result of this copy is not used; installPlugin returns only the outcome of the
        // native copy.
        FileUtils2.copyFileByPath(filePath, copyPath);
        //native目录下文件拷贝
        BaseApplication application = BaseApplication.getInstance();
        // The native library directory is looked up from the application's ApplicationInfo on each
        // call, so the target follows the directory the platform assigned.
        String nativeLibDir = application.getApplicationContext().getApplicationInfo().nativeLibraryDir;
        String targetNativePath = nativeLibDir + File.separator + LIB_FILE_NAME;
        File nativeFile = new File(targetNativePath);
        //删除原文件
        if(nativeFile.exists()) {
            nativeFile.delete();
        }
        //拷贝新文件
        return FileUtils2.copyFileByPath(filePath, targetNativePath);
    }

    @Override
    public boolean isInstalled(DynamicPlugin plugin) {
        // Installed status comes only from the extInfo.autoInstall flag, not from any file on
        // disk; a null plugin or extInfo gives false.
        return plugin != null && plugin.extInfo != null && plugin.extInfo.autoInstall;
    }

    @Override
    public int getInstalledVersion(DynamicPlugin plugin) {
        if (plugin != null && plugin.extInfo != null) {
            // Returns 1208 when the plugin's disableChannels contains AppInfo2.appSecret; a null
            // plugin, extInfo or list, or no match, gives 0.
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
        // Defined as the negation of needsUpdate, so both answers depend only on whether the
        // versioned file from getPluginPath exists.
        return !needsUpdate(plugin);
    }

    @Override
    public boolean needsUpdate(DynamicPlugin plugin) {
        File pluginFile = new File(getPluginPath(plugin));
        // Tests the versioned copy, not the native libapp.so, so a change to the native file alone
        // does not change this answer.
        return pluginFile.exists();
    }

    @Override
    public String getPluginPath(DynamicPlugin plugin) {
        BaseApplication application = BaseApplication.getInstance();
        String folderPath = application.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + LIB_DIR_NAME;
        // Example: a version of 3 gives <filesDir>/flutter_libapp/3_libapp.so. The plugin must be
        // non-null here, unlike in the null-guarded flag checks.
        return folderPath + File.separator + plugin.version + "_" + LIB_FILE_NAME;
    }

    @Override
    public boolean launchInstalledPlugin(Activity activity, Intent intent, DynamicPlugin plugin, boolean startTopActivity) {
        // Launching and removal report success without doing any work.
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
