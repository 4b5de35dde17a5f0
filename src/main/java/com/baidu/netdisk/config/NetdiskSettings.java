package com.baidu.netdisk.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Device-wide settings that are not the account's: its own file beside GlobalConfig's, and the
 * named SharedPreferences some screens read directly.
 */
public class NetdiskSettings extends ConfigBase {
    public static final String FILE_NAME = "ntdk_hook_settings.ini";
    private static volatile NetdiskSettings instance;

    private NetdiskSettings() {
    }

    public static NetdiskSettings getInstance() {
        if (instance == null) {
            synchronized (NetdiskSettings.class) {
                if (instance == null) {
                    instance = new NetdiskSettings();
                }
            }
        }
        return instance;
    }

    @Override
    protected synchronized ConfigStore getStore() {
        if (store == null) {
            IParameter parameter = GlobalConfig.getInstance().parameter;
            if (parameter != null) {
                store = new ConfigStore(FILE_NAME, parameter);
            }
        }
        return store;
    }

    /** Forgets the settings in memory (they stay in the file); the next getInstance() reads them again. */
    public void release() {
        synchronized (NetdiskSettings.class) {
            instance = null;
        }
    }

    public static SharedPreferences openPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
