/*
 * Installs a process-wide default uncaught-exception handler that remembers the handler it
 * replaces. For each uncaught throwable, it renders the stack frames to text and searches the
 * available plugins for a package name or crash key that appears in that text. On a match, the
 * throwable is wrapped in PluginCrashException. The result is then handed to the remembered
 * handler. Callers obtain the singleton with getInstance and then call registerHandler. If no
 * earlier default handler existed, throwables are not forwarded anywhere.
 */
package com.baidu.netdisk.dynamic.base.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.dynamic.DynamicPluginManager;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Catches uncaught exceptions; if the stack trace points to a dynamic plugin,
 * the exception is wrapped in a {@link PluginCrashException} before it is
 * passed on to the previously installed default handler.
 */
public final class PluginCrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "PluginCrashHandler";

    /**
     * Volatile so that the double-checked locking in getInstance never exposes a partly
     * constructed instance to another thread.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile PluginCrashHandler INSTANCE = null;

    public static final String CAUSED_BY = "Caused by";

    public Context mContext;

    public Thread.UncaughtExceptionHandler previousHandler;

    /**
     * Keeps only the application context, so the long-lived singleton does not hold on to an
     * Activity.
     */
    private PluginCrashHandler(Context context) {
        this.previousHandler = null;
        this.mContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; contexts passed to later calls are ignored.
     */
    public static PluginCrashHandler getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (PluginCrashHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PluginCrashHandler(context);
                }
            }
        }
        return INSTANCE;
    }

    public void registerHandler() {
        if (cacheDefaultHandler()) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * Returns false when a PluginCrashHandler is already the default, which stops registerHandler
     * from installing it again and forwarding to itself in a loop. A null default returns true and
     * leaves previousHandler null.
     */
    public boolean cacheDefaultHandler() {
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        DebugLog.d(TAG, " PCH DBG cacheDefaultUncaughtExceptionHandler uncaughtExceptionHandler:" + uncaughtExceptionHandler);
        if (uncaughtExceptionHandler != null) {
            if (uncaughtExceptionHandler instanceof PluginCrashHandler) {
                return false;
            } else {
                previousHandler = uncaughtExceptionHandler;
            }
        }
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        final Throwable ret = toPluginCrash(ex);
        // The volatile-free field is read once into a local, so the null check and the call use
        // the same handler.
        final Thread.UncaughtExceptionHandler prevHandler = this.previousHandler;
        if (null != prevHandler) {
            prevHandler.uncaughtException(thread, ret);
        }
    }

    private Throwable toPluginCrash(Throwable ex) {
        if (null == ex) {
            return null;
        }
        // A throwable that is already wrapped is returned as is, so it is never wrapped twice.
        if (ex instanceof PluginCrashException) {
            return ex;
        }
        String exceptionStr = getStackTraceString(ex);
        // When "Caused by" appears, only the text from its first occurrence onward is searched for
        // plugin markers.
        if (exceptionStr.contains(CAUSED_BY)) {
            exceptionStr = exceptionStr.substring(exceptionStr.indexOf(CAUSED_BY));
        }

        DynamicPlugin plugin = null;
        // A failure during the lookup is logged and treated as no match, so the original throwable
        // still reaches the previous handler.
        try {
            plugin = findPluginByStackTrace(exceptionStr);
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }

        Throwable ret;
        if (plugin != null) {
            ret = new PluginCrashException(plugin, ex);
        } else {
            ret = ex;
        }
        return ret;
    }

    private DynamicPlugin findPluginByStackTrace(String stackTrace) {
        if (TextUtils.isEmpty(stackTrace)) {
            return null;
        }
        final DynamicPluginManager manager = new DynamicPluginManager();
        List<DynamicPlugin> plugins = manager.getAvailablePlugins();
        // The first plugin in list order wins. For each plugin, packageName is checked before
        // crashKeys. For example, packageName "a.b" matches a frame "a.b.Foo.run(Foo.java:10)".
        for (DynamicPlugin plugin : plugins) {
            if (null != plugin && null != plugin.extInfo) {
                if (!TextUtils.isEmpty(plugin.extInfo.packageName)
                        && stackTrace.contains(plugin.extInfo.packageName)) {
                    return plugin;
                }
                if (null != plugin.extInfo.crashKeys) {
                    for (String str : plugin.extInfo.crashKeys) {
                        if (!TextUtils.isEmpty(str)
                                && stackTrace.contains(str)) {
                            return plugin;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Produces one line per frame of this throwable, using StackTraceElement.toString. The message
     * is not included.
     */
    public static String getStackTraceString(Throwable ex) {
        StringBuffer stringBuffer = new StringBuffer();

        for (StackTraceElement element : ex.getStackTrace()) {
            stringBuffer.append(element.toString() + "\n");
        }
        String errorStr = stringBuffer.toString();

        return errorStr;
    }
}
