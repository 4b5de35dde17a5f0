/*
 * Abstract base for plugin UI helpers that supply a launch intent and plugin id.
 */
package com.baidu.netdisk.ui.dynamic;

import android.content.Intent;

public abstract class BasePluginUIHelper {
    public static final String TAG = "BasePluginUIHelper";

    /**
     * 获取启动意图
     *
     * @return 启动意图
     */
    public abstract Intent getLaunchIntent();

    public abstract String getPluginId();
}
