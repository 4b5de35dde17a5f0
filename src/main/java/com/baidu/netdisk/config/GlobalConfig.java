/*
 * Keeps one process-wide GlobalConfig, created lazily. On its first init it builds a
 * ConfigParameters from the Context, wraps that in a ConfigStore, and logs the store.
 */
package com.baidu.netdisk.config;

import android.content.Context;

import com.baidu.netdisk.kernel.KernelLog;

public class GlobalConfig extends ConfigBase {
    public static final String iniFileName = "ntdk_hook_globalbaidunetdisk.ini";
    public static final String mmkvFileName = "ntdk_hook_globalbaidunetdisk.mmkv";

    public static volatile GlobalConfig instance = null;
    public IParameter parameter = null;

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        // Double-checked locking: the volatile field lets a thread skip the lock only once another
        // thread has fully built the instance.
        if (instance == null)
            synchronized (GlobalConfig.class) {
                if (instance == null)
                    instance = new GlobalConfig();
            }
        return instance;
    }

    public void init(Context context) {
        // When a store already exists, the call changes nothing, so a later Context is ignored.
        if (store == null) {
            parameter = new ConfigParameters(this, context);
            store = new ConfigStore(null, parameter);
            KernelLog.d("GlobalConfig", "config init " + store.toString());
        }
    }
}
