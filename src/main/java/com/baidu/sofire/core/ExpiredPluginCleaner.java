/*
 * Removes plugins whose allowed lifetime has run out, checking every ApkInfo held by
 * PluginInfoStore and asking PluginManager to remove each expired package by name.
 */
package com.baidu.sofire.core;

import android.content.Context;

import com.baidu.sofire.SdkEnvironment;
import com.baidu.sofire.storage.PluginInfoStore;
import com.baidu.sofire.util.ErrorLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ExpiredPluginCleaner {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static void cleanExpiredPlugins(Context context) {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is installed or the interceptor returns null.
        if (interceptable == null || interceptable.invokeL(65536, (Object) null, context) == null) {
            try {
                PluginInfoStore store = PluginInfoStore.getInstance(context);
                PluginManager manager = PluginManager.getInstance(context);
                SdkEnvironment.prepare();
                for (ApkInfo info : store.getApkInfos()) {
                    // duration is in minutes
                    if (info.duration != 0 && info.startTime + (info.duration * 60 * 1000) < System.currentTimeMillis()) {
                        manager.removePlugin(info.packageName);
                    }
                }
            } catch (Throwable e) {
                // Any failure is logged and ends the whole pass, so the remaining plugins are not
                // checked until the next call.
                ErrorLog.record();
            }
        }
    }
}
