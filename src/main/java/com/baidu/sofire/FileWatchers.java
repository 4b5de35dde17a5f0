/*
 * Keeps a static registry from absolute path to FileWatcher so each path has at most one watcher.
 * startWatching creates the backup copy when it is not usable, then creates and starts a watcher
 * unless the path is already registered. stopWatching stops the watcher, unregisters it and
 * deletes its backup. Both methods defer to $ic whenever it returns a non-null result, and the
 * static initializer leaves watchers null when the interceptor takes over class initialization.
 */
package com.baidu.sofire;

import android.content.Context;

import com.baidu.sofire.device.CommonUtils;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class FileWatchers {
    /**
     * Keyed by getAbsolutePath, not the canonical path.
     */
    public static Map<String, FileWatcher> watchers;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1932882311, "Lcom/baidu/sofire/c;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(1932882311, "Lcom/baidu/sofire/c;");
                        break init;
                    }
                }
            }
            watchers = new HashMap<>();
        }
    }

    /** Backs the file up if needed and starts watching it, once per absolute path. */
    public static void startWatching(Context context, int i, File file, File b) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLILL(65537, null, context, i, file, b) == null) {
            try {
                // A null or unusable file does nothing, and no backup is made.
                if (file != null && CommonUtils.isUsableFile(file)) {
                    // An existing usable backup is kept as is, even if the watched file has
                    // changed since.
                    if (!CommonUtils.isUsableFile(b)) {
                        CommonUtils.copyFile(file, b);
                    }
                    new StringBuilder("f=").append(file).append(", b=").append(b);
                    ErrorLog.flushLog();
                    // A repeat call for a registered path still reaches the backup step above but
                    // creates no second watcher.
                    if (watchers.containsKey(file.getAbsolutePath())) {
                        return;
                    }
                    FileWatcher watcher = new FileWatcher(context, i, file.getAbsolutePath(), b.getAbsolutePath());
                    // The watcher starts before it is registered, so an event can fire before the
                    // put.
                    watcher.startWatching();
                    watchers.put(file.getAbsolutePath(), watcher);
                }
            } catch (Throwable th) {
                CommonUtils.reportError();
            }
        }
    }

    /** Stops watching the file and deletes its backup copy. */
    public static void stopWatching(File file) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65538, null, file) == null) {
            // A null file returns at once.
            if (file == null) {
                return;
            }
            try {
                new StringBuilder("f=").append(file.getAbsolutePath());
                ErrorLog.flushLog();
                FileWatcher watcher = watchers.get(file.getAbsolutePath());
                if (watcher != null) {
                    watcher.stopWatching();
                    watchers.remove(file.getAbsolutePath());
                    // The backup is deleted only when a watcher was registered; for an
                    // unregistered path it is left in place.
                    watcher.deleteTarget();
                }
            } catch (Throwable th) {
                CommonUtils.reportError();
            }
        }
    }
}
