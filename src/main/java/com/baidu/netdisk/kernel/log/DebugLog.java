/*
 * Routes log calls to printLog with a one-letter priority ("V", "D", "I", "W", "E"), a tag, a
 * message and an optional throwable. Each three-argument level method passes its letter straight
 * to printLog. The one-letter aliases forward to those three-argument forms. isDebuggable answers
 * the debug-build question that DebugConfig and KernelLog gate their debug-only work on. Most
 * methods first offer the call to the static interceptor in $ic and skip their own body when it
 * returns a result.
 */
package com.baidu.netdisk.kernel.log;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DebugLog {
    public static Interceptable $ic;
    /**
     * Compile-time constants, inlined into any code that reads them, so flipping one needs that
     * code recompiled.
     */
    public static final boolean traceEnabled = false;
    public static final boolean verboseEnabled = false;
    public transient FieldHolder $fh;

    public DebugLog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static void verbose(String tag, String msg) {
        Interceptable interceptable = $ic;
        // A non-null result means the interceptor handled the call, so the default forwarding is
        // skipped. The same test guards each level method below.
        if (interceptable == null || interceptable.invokeLL(65545, null, tag, msg) == null) {
            verbose(tag, msg, null);
        }
    }

    public static void verbose(String tag, String msg, Throwable e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65546, null, tag, msg, e) == null) {
            printLog("V", tag, msg, e);
        }
    }

    public static void debug(String tag, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65539, null, tag, msg) == null) {
            debug(tag, msg, (Throwable) null);
        }
    }

    public static void debug(String tag, String msg, Throwable e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65540, null, tag, msg, e) == null) {
            printLog("D", tag, msg, e);
        }
    }

    public static void info(String tag, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65543, null, tag, msg) == null) {
            debug(tag, msg, (Throwable) null);
        }
    }

    public static void info(String tag, String msg, Throwable e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65544, null, tag, msg, e) == null) {
            printLog("I", tag, msg, e);
        }
    }

    public static void warn(String tag, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65547, null, tag, msg) == null) {
            debug(tag, msg, (Throwable) null);
        }
    }

    public static void warn(String tag, String msg, Throwable e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65548, null, tag, msg, e) == null) {
            printLog("W", tag, msg, e);
        }
    }

    public static void error(String tag, String msg) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65541, null, tag, msg) == null) {
            debug(tag, msg, (Throwable) null);
        }
    }

    public static void error(String tag, String msg, Throwable e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65542, null, tag, msg, e) == null) {
            printLog("E", tag, msg, e);
        }
    }

    /**
     * Each short alias calls the matching long-named three-argument method, passing null when no
     * throwable is given. It takes the same path to printLog and has no interceptor check of its
     * own.
     */
    public static void v(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable e) {
        verbose(tag, msg, e);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg, (Throwable) null);
    }

    public static void d(String tag, String msg, Throwable e) {
        debug(tag, msg, e);
    }

    public static void i(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable e) {
        info(tag, msg, e);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable e) {
        warn(tag, msg, e);
    }

    public static void e(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    /**
     * Same answer as isDebuggable, with no separate interceptor check.
     */
    public static boolean isDebug() {
        return isDebuggable();
    }

    /** Logs the throwable; a debuggable build rethrows it so that the fault shows at once. */
    public static void handleThrowable(Throwable e) {
        error("DebugLog", String.valueOf(e), e);
        if (isDebuggable()) {
            // A RuntimeException is rethrown unchanged. Any other throwable, checked or an Error,
            // is wrapped in a new RuntimeException, so callers need no throws clause.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Without an interceptor, or when it returns no result, this returns false. Every check on it
     * in these files then takes the non-debug branch, and an interceptor returning true switches
     * those paths on.
     */
    public static boolean isDebuggable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return false;
    }

    // No output of its own; only a hotfix patch may give it a body
    public static void printLog(String priority, String tag, String msg, Throwable e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(65538, null, priority, tag, msg, e) == null) {
            return;
        }
    }
}
