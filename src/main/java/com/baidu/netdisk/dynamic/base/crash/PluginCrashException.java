/*
 * Builds a throwable that marks a crash as caused by a dynamic plugin, carrying the original
 * throwable as its cause and a message that identifies the plugin.
 */
package com.baidu.netdisk.dynamic.base.crash;

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

/**
 * Description:
 * <p>
 * The exception wrapped of crash which caused by dynamic plugin
 */
public class PluginCrashException extends Throwable {

    public static final String EXCEPTION_TAG = "DYNAMIC_PLUGIN_CRASH";

    public PluginCrashException(DynamicPlugin plugin, Throwable throwable) {
        super(getDynamicPluginMessage(plugin), throwable);
    }

    /**
     * Builds a bracketed, pipe-separated tag. For example, type 1, id "p", version 3 gives
     * "[DYNAMIC_PLUGIN_CRASH|1|p|3]", and with extInfo it gives
     * "[DYNAMIC_PLUGIN_CRASH|1|p|3|pkg|7]". A null plugin gives an empty message.
     */
    public static String getDynamicPluginMessage(DynamicPlugin plugin) {
        String msg = "";
        if (plugin != null) {
            msg = "[" + EXCEPTION_TAG + "|" + plugin.type + "|" + plugin.id + "|" + plugin.version;
            if (plugin.extInfo != null) {
                msg = msg + "|" + plugin.extInfo.packageName + "|" + plugin.extInfo.versionCode;
            }
            msg = msg + "]";
        }
        return msg;
    }
}
