// Stand-in for the device security SDK (com.baidu.sofire): no plug-in engine; it forgets plug-ins.
package com.baidu.sofire.core;

import android.content.Context;

import com.baidu.sofire.storage.PluginInfoStore;

public class PluginManager {
    private static volatile PluginManager instance;
    private final Context context;

    private PluginManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PluginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context);
                }
            }
        }
        return instance;
    }

    public void removePlugin(String packageName) {
        PluginInfoStore.getInstance(context).remove(packageName);
    }
}
