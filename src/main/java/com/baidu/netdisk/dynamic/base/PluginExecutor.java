/*
 * Installs and launches dynamic plugins whose records are loaded by ID from the local plugin
 * database through DynamicPluginProviderHelper. Each entry point loads the record and asks
 * PluginHelperImpl for a per-plugin SubExecutor. It then runs an ordered chain of checks, and the
 * first failing check ends the call. Outcomes reach the caller through listener.onFinish(id,
 * result, code), where result 1 goes with a failure code. A null listener is allowed everywhere
 * and simply receives nothing. Some paths end without any callback, such as a null executor in
 * doInstall or a plugin that is not installed in autoInstall.
 */
package com.baidu.netdisk.dynamic.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.dynamic.IDynamicSubExecutor;
import com.baidu.netdisk.dynamic.PluginDisableUtils;
import com.baidu.netdisk.dynamic.PluginHelperImpl;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.storage.db.DynamicPluginProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.crypto.MD5Util2;

import java.io.File;

/**
 * 插件执行器<br/>
 */
public class PluginExecutor {
    /** 日志标签 */
    public static final String TAG = "PluginExecutor";

    /**
     * 插件安装执行器
     *
     */
    public interface SubExecutor extends IDynamicSubExecutor {
        /* 通过status code 常量为0表示前置检验通过 */
        public static final int resultOk = 0;
        /**
         * 领域插件安装
         * @param plugin                    领域插件信息
         * @param tempFilePath              领域插件临时下载文件
         * @return                          true-领域插件安装成功,false-领域插件安装失败
         */
        @Override
        public boolean installPlugin(DynamicPlugin plugin, String tempFilePath);

        /**
         * 删除某个领域插件安装信息
         * @return                          true-领域插件删除成功,false-领域插件删除失败
         */
        @Override
        boolean removeInstalledPlugin(DynamicPlugin plugin);

        /**
         * 插件是否已安装
         * @return                          true-插件已安装,false-插件未安装
         */
        @Override
        public boolean isInstalled(DynamicPlugin plugin);
        /**
         * 安装前校验插件
         * @return                          状态码,0表示校验通过
         */
        @Override
        public int getInstalledVersion(DynamicPlugin plugin);
        /**
         * 插件是否已下载
         * @return                          true-插件已下载,false-插件未下载
         */
        @Override
        public boolean isDownloaded(DynamicPlugin plugin);
        /** 插件是否已有新版本需更新 */
        @Override
        public boolean needsUpdate(DynamicPlugin plugin);
        /**
         * 插件是否可启动
         * @return                          true-可启动,false-不可启动
         */
        @Override
        public boolean isLaunchable(DynamicPlugin plugin);
        /**
         * 获取插件状态信息
         * @return                          常量代码值,0表示插件可启动
         */
        @Override
        public int getPluginState(DynamicPlugin plugin);
        /**
         * 获取插件的结构路径片段
         * @return                          插件的结构路径片段
         */
        @Override
        public String getPluginPath(DynamicPlugin plugin);

        /**
         * 安装时是否需要校验md5
         * @return                          true-需要校验
         */
        @Override
        public boolean isBusy();

        /**
         * 表示领域插件是否启用。
         * @return                          true-启用,false-不启用
         */
        @Override
        public boolean isEnabled();

        /**
         * 拉起领域插件功能
         * @param activity                  调用方Fragment所属Activity
         * @param intent                    intent
         * @param plugin                    领域插件信息
         * @param force                     是否强制加载插件
         * @return                          true-领域插件功能拉起成功,false-领域插件功能拉起失败
         */
        @Override
        public boolean launchInstalledPlugin(Activity activity, Intent intent, DynamicPlugin plugin, boolean force);
    }

    /**
     * 自动安装插件
     * @param pluginId                      领域插件ID
     * @param listener                      监听器
     */
    public void autoInstall(String pluginId, IInstallPluginListener listener) {
        // 先去判断插件是否已经存在
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        DynamicPlugin plugin;
        try {
            // A missing record is reported with code 1202, while a LocalDBException from this
            // lookup is reported with 1201 in the catch block.
            plugin = helper.getPlugin(pluginId);
            if(plugin == null) {
                if(listener != null){
                    listener.onFinish(pluginId, 1, 1202);
                }
                return;
            }
            DebugLog.d(TAG, " DP DBG priority autoInstallByPluginId:" + pluginId);
            // A fresh executor is created just for the isInstalled probe; doInstall creates its
            // own executor again.
            SubExecutor subExecutor = new PluginHelperImpl().createExecutor(plugin);
            // Auto-install only proceeds for plugins the executor already reports as installed.
            // Otherwise only the statistics event with "false" is logged and the listener is never
            // called.
            if(subExecutor != null && subExecutor.isInstalled(plugin)) {
                doInstall(pluginId, plugin, listener);
                // The event is logged after doInstall returns, so it records that an install was
                // attempted, not whether it succeeded.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dynamic_plugin_auto_install", pluginId, String.valueOf(true));
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dynamic_plugin_auto_install", pluginId, String.valueOf(false));
            }
        } catch (LocalDBException e) {
            if(listener != null){
                listener.onFinish(pluginId, 1, 1201);
            }
            return;
        }
    }
    /**
     * 安装插件
     * @param pluginId                      领域插件ID
     * @param listener                      监听器
     */
    public void install(String pluginId, IInstallPluginListener listener) {
        // 先去判断插件是否已经存在
        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        DynamicPlugin plugin;
        try {
            plugin = helper.getPlugin(pluginId);
            if(plugin == null) {
                if(listener != null){
                    listener.onFinish(pluginId, 1, 1202);
                }
                return;
            }
            // Unlike autoInstall, this path does not require isInstalled first and goes straight
            // to the install checks.
            installPlugin(pluginId, plugin, listener);
        } catch (LocalDBException e) {
            if(listener != null){
                listener.onFinish(pluginId, 1, 1201);
            }
            return;
        }
    }

    /**
     * 安装插件
     * @param pluginId                      领域插件ID
     * @param plugin                        领域插件信息
     * @param listener                      监听器
     */
    public void installPlugin(String pluginId, @NonNull DynamicPlugin plugin, IInstallPluginListener listener) {
        // Public wrapper for callers that already hold the loaded record; plugin must be non-null
        // because doInstall reads its fields directly.
        doInstall(pluginId, plugin, listener);
    }

    /**
     * 按照插件配置安装插件
     * @param pluginId                          领域插件ID
     * @param plugin                            领域插件信息
     * @param listener                          监听器
     */
    private void doInstall(String pluginId, @NonNull DynamicPlugin plugin, IInstallPluginListener listener) {
        // 判断此插件状态是否可用
        PluginVersionController controller = new PluginVersionController();
        // First gate: both the local state and the server state must be in their allowed lists
        // (see PluginVersionController.isPluginAvailable), else code 1203.
        if(!controller.isPluginAvailable(plugin)){
            if(listener != null){
                listener.onFinish(pluginId, 1, 1203);
            }
            return;
        }
        // 被静态配置屏蔽的插件，不允许安装
        if(PluginDisableUtils.isDisablePluginByStaticConfig(plugin.id)){
            if(listener != null){
                // This callback passes plugin.id, while the other callbacks pass the pluginId
                // argument.
                listener.onFinish(plugin.id, 1, 1210);
            }
            return;
        }
        SubExecutor subExecutor = new PluginHelperImpl().createExecutor(plugin);
        // With no executor for this plugin, the method returns without notifying the listener.
        if(subExecutor != null){
            // The download check only applies when an update is needed. If it is not yet
            // downloaded, the call reports result 0 with code 0 and stops without installing. When
            // no update is needed, installation continues from the stored temp path.
            if(subExecutor.needsUpdate(plugin)){
                DebugLog.d(TAG, " DP DBG plugin installed");
                if(!subExecutor.isDownloaded(plugin)){
                    if(listener != null){
                        listener.onFinish(pluginId, 0, 0);
                    }
                    return;
                }
            }
            // 下载完成 未在临时目录内也无法安装
            String targetFilePath =  plugin.tempFilePath;
            DebugLog.d(TAG, " DP DBG plugin tempFilePath = " + targetFilePath);
            // A null or empty temp path cannot be installed and yields code 1205.
            if(TextUtils.isEmpty(targetFilePath)){
                if(listener != null){
                    listener.onFinish(pluginId, 1, 1205);
                }
                return;
            }
            // The on-disk existence check is skipped when tempFileRes is 2. Any other value
            // requires the file to exist, else code 1204.
            if (plugin.tempFileRes != 2) {
                File targetFile = new File(targetFilePath);
                if (!targetFile.exists()) {
                    // 临时安装文件不存在
                    if (listener != null) {
                        listener.onFinish(pluginId, 1, 1204);
                    }
                    return;
                }
            }

            // 验证md5
            if(subExecutor.isBusy() && plugin.tempFileRes == 1) {
                String md5 = MD5Util2.md5OfFile(targetFilePath);
                DebugLog.d(TAG, " DP DBG  isCheckMd5 md5:" + md5 + " cfg md5:" + plugin.fileMd5);
                if (TextUtils.isEmpty(md5) || !md5.equalsIgnoreCase(plugin.fileMd5)) {
                    // 校验失败,MD5验证失败
                    if (listener != null) {
                        listener.onFinish(pluginId, 1, 1206);
                    }
                    return;
                }
            }
            // 安装前校验
            int ret = subExecutor.getInstalledVersion(plugin);
            // Any non-zero status from the pre-install check is forwarded unchanged as the
            // listener's code, with result 1.
            if(ret != PluginExecutor.SubExecutor.resultOk) {
                if(listener != null){
                    listener.onFinish(pluginId, 1, ret);
                }
                return;
            }
            // 插件安装
            boolean installed = subExecutor.installPlugin(plugin, targetFilePath);
            if(listener != null){
                // The install outcome is carried only in the result field (0 success, 1 failure);
                // the code is 0 in both cases.
                listener.onFinish(pluginId, installed ? 0 : 1, 0);
            }
        }
    }

    /**
     * 执行插件
     * @param activity                          调用方Fragment所属Activity
     * @param intent                            intent
     * @param pluginId                          领域插件ID
     * @param listener                          监听器
     */
    public void executePlugin(Activity activity, Intent intent, String pluginId, IExecutePluginListener listener, boolean force) {

        DynamicPluginProviderHelper helper = new DynamicPluginProviderHelper();
        DynamicPlugin plugin;
        SubExecutor subExecutor;
        try {
            // Launch uses its own code range: 1302 for a missing record and 1301 for a database
            // failure.
            plugin = helper.getPlugin(pluginId);
            if(plugin == null) {
                if(listener != null){
                    listener.onFinish(pluginId, 1, 1302);
                }
                return;
            }
            subExecutor = new PluginHelperImpl().createExecutor(plugin);
            // A plugin without an executor, or whose executor reports disabled, cannot be launched
            // (code 1303).
            if(subExecutor == null || !subExecutor.isEnabled()) {
                if(listener != null){
                    listener.onFinish(pluginId, 1, 1303);
                }
                return;
            }
            // 校验插件状态
            int pluginState = subExecutor.getPluginState(plugin);
            // A non-zero state from getPluginState is passed through as the failure code.
            if(pluginState != PluginExecutor.SubExecutor.resultOk){
                if(listener != null){
                    listener.onFinish(pluginId, 1, pluginState);
                }
                return;
            }
        } catch (LocalDBException e) {
            if(listener != null){
                listener.onFinish(pluginId, 1, 1301);
            }
            return;
        }
        // Reached only after every check passed, so plugin and subExecutor are both assigned here.
        // The launch sits outside the try, so it is not covered by the LocalDBException handler. A
        // false return maps to 1304, true to result 0 with code 0.
        if (!subExecutor.launchInstalledPlugin(activity, intent, plugin, force)) {
            if (listener != null) {
                listener.onFinish(pluginId, 1, 1304);
            }
        } else {
            if (listener != null) {
                listener.onFinish(pluginId, 0, 0);
            }
        }
    }
}
