/*
 * Supplies a ConfigStore with its IParameter values, taken from an Android Context and the fixed
 * GlobalConfig file names, with debugging turned off.
 */
package com.baidu.netdisk.config;

import android.content.Context;

import com.baidu.netdisk.utils.PathUtils;

public class ConfigParameters implements IParameter {
    public final GlobalConfig globalConfig;
    public final Context context;

    public ConfigParameters(GlobalConfig config, Context context) {
        globalConfig = config;
        this.context = context;
    }

    @Override
    public String getServerUrl() {
        // Yields the path of the app's shared_prefs folder inside its private data directory, not
        // a network address.
        return PathUtils.joinPath(context.getApplicationInfo().dataDir, "shared_prefs");
    }

    @Override
    public String getAppId() {
        return GlobalConfig.iniFileName;
    }

    @Override
    public boolean isDebuggable() {
        return false;
    }

    @Override
    public String getVersionName() {
        return GlobalConfig.mmkvFileName;
    }
}
