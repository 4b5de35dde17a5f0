/*
 * Turns a throwable into its printed stack trace and exposes four logging hooks whose bodies run
 * only through the static interceptor $ic, so flushLog, trace, dump and clearLog do nothing while
 * $ic is null. The static initializer first offers class setup to
 * ClassClinitInterceptorStorage.$ic, which may install $ic and can take over initialization
 * entirely. stackTraceOf also yields to $ic: a non-null result from invokeL supplies the returned
 * string.
 */
package com.baidu.sofire;

import com.baidu.sofire.device.CommonUtils;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class ErrorLog {
    public static int level = -1;
    public static int count;
    /**
     * Holds one StringBuilder per thread; it stays null when the interceptor takes over class
     * initialization.
     */
    public static ThreadLocal<StringBuilder> builders;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1932882280, "Lcom/baidu/sofire/b;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // Bit 1 of the flags means the interceptor has done the initialization itself,
                    // so the post-clinit callback runs and the default assignment of builders is
                    // skipped.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(1932882280, "Lcom/baidu/sofire/b;");
                        break init;
                    }
                }
            }
            builders = new ThreadLocal<>();
        }
    }

    /**
     * Returns the stack trace of the throwable, or an empty string when any cause in its chain
     * is an {@link UnknownHostException}.
     */
    public static String stackTraceOf(Throwable tr) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, tr);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        try {
            // Walks the whole cause chain, so an IOException whose cause is an
            // UnknownHostException also yields the empty string.
            for (Throwable cause = tr; cause != null; cause = cause.getCause()) {
                if (cause instanceof UnknownHostException) {
                    return "";
                }
            }
            StringWriter stringWriter = null;
            try {
                stringWriter = new StringWriter();
                // printStackTrace writes the full trace, causes included, into the in-memory
                // writer.
                tr.printStackTrace(new PrintWriter(stringWriter));
                return stringWriter.toString();
            } finally {
                if (stringWriter != null) {
                    try {
                        // Closing a StringWriter has no effect, so the IOException branch only
                        // satisfies the checked signature.
                        stringWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable th) {
            CommonUtils.reportError();
            // Reached on any failure; for example, a null tr skips the loop, then throws
            // NullPointerException at printStackTrace and ends here, returning an empty string.
            return "";
        }
    }

    /**
     * Like trace, dump and clearLog below, it has no default body; the call is handled only when
     * an interceptor is installed.
     */
    public static void flushLog() {
        if ($ic != null) {
            $ic.invokeV(65538, null);
        }
    }

    public static void trace() {
        if ($ic != null) {
            $ic.invokeV(65539, null);
        }
    }

    public static void dump() {
        if ($ic != null) {
            $ic.invokeV(65540, null);
        }
    }

    public static void clearLog() {
        if ($ic != null) {
            $ic.invokeV(65541, null);
        }
    }
}
