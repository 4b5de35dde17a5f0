package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <h3>用于启动插件或查询插件状态的接口</h3>
 */
public interface IDynamicPluginManager {

    /**
     * 启动插件，或获取插件已经下载，安装的信息
     * @param userInterface 用于接收启动插件或获取插件信息的回调函数。
     *            如果不需要关系插件启动的信息，可以传null
     * @see ILaunchPluginListener
     */
    void launchPlugin(@NonNull Activity activity, @Nullable Intent intent, @NonNull String pluginId,
                      @Nullable ILaunchPluginListener userInterface, boolean userConfirm);

    /**
     * Variant of launchPlugin that takes explicit options: a dialog theme, whether to launch once
     * the download completes, and whether to skip error checks. Unlike launchPlugin, activity and
     * intent carry no non-null annotation here, and there is no user-confirm flag.
     */
    void launchPluginWithFlags(Activity activity, Intent intent, @NonNull String pluginId, @Nullable ILaunchPluginListener userInterface,
                               int designListDialogTheme, boolean startLaunchAfterDownload, boolean ignoreErrorCheck);

    /**
     * 同步本地插件信息
     *
     * @param listener 检查插件列表更新的回调
     * @param updateSilent {@code true} 后台同步，如果有插件需要更新直接更新
     *                     {@code false} 弹框通知用户
     */
    void syncPluginList(@Nullable SyncPluginListener listener, boolean updateSilent);

    /**
     * 注册SyncPluginListener
     * @param userInterface
     */
    void registerSyncListener(SyncPluginListener userInterface);

    /**
     * Drops every registered sync listener.
     */
    void unregisterSyncListener();

    /**
     * 删除本地已经安装插件和缓存文件. 刷新本地插件列表
     */
    void refreshPluginList();

    /**
     * 查询插件信息，结果在onReceiveResult的callback中返回
     * {@link com.baidu.netdisk.dynamic.base.model.DynamicPlugin}
     * @param context
     * @param pluginId
     */
    void queryPluginInfo(Context context, String pluginId, @NonNull ResultReceiver callback);

    /**
     * Removes a plugin by its id; pluginId must not be null.
     */
    void removePlugin(@NonNull String pluginId);
}
