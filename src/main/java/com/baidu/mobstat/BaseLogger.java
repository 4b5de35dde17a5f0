/*
 * Base for tagged Android loggers: subclasses supply the tag and an on/off switch, and the level
 * methods here build a message and pass it to printLog with an android.util.Log priority (2
 * verbose, 3 debug, 4 info, 5 warn, 6 error). printLog writes through Log.println only when the
 * subclass reports enabled and the priority is at least the shared static minLevel, so raising
 * minLevel silences lower levels in every subclass at once. formatThrowable turns throwables into
 * stack-trace text, returning an empty string for null or for any cause chain that contains an
 * UnknownHostException. As elsewhere, a set $ic hook with a non-null result replaces each method's
 * body.
 */
package com.baidu.mobstat;

import android.util.Log;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public abstract class BaseLogger {
    /**
     * Shared by every subclass. 2 is Log.VERBOSE, so by default every level passes this filter and
     * only isEnabled decides.
     */
    public static int minLevel = 2;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(581657811, "Lcom/baidu/mobstat/ba;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // Bit 1 asks for the hook's post-init callback. This class has no static state of
                // its own to set up either way.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(581657811, "Lcom/baidu/mobstat/ba;");
                }
            }
        }
    }

    public BaseLogger() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // With bit 1 set, the hook's constructor body runs on this object instead of the
            // default empty one.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    /**
     * Supplies the tag that printLog passes to Log.println for every message.
     */
    public abstract String getTag();

    /**
     * Read on every printLog call, so a change takes effect from the next message on.
     */
    public abstract boolean isEnabled();

    public void logVerbose(String str, Throwable th) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048578, this, str, th) == null) {
            // The message and the trace are joined with a newline. With a null throwable the trace
            // part is "", so the text is the message followed by a trailing newline.
            printLog(2, str + "\n" + formatThrowable(th));
        }
    }

    public void logDebug(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, str) == null) {
            printLog(3, str);
        }
    }

    public void logDebug(Throwable th) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, th) == null) {
            printLog(3, formatThrowable(th));
        }
    }

    public void logDebug(String str, Throwable th) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048581, this, str, th) == null) {
            printLog(3, str + "\n" + formatThrowable(th));
        }
    }

    public void logInfo(String str, Throwable th) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048585, this, str, th) == null) {
            printLog(4, str + "\n" + formatThrowable(th));
        }
    }

    public void logWarn(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048580, this, str) == null) {
            printLog(5, str);
        }
    }

    public void logWarn(Throwable th) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048582, this, th) == null) {
            printLog(5, formatThrowable(th));
        }
    }

    public void logError(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048584, this, str) == null) {
            printLog(6, str);
        }
    }

    public void logError(Throwable th) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048586, this, th) == null) {
            printLog(6, formatThrowable(th));
        }
    }

    public void logError(String str, Throwable th) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048587, this, str, th) == null) {
            printLog(6, str + "\n" + formatThrowable(th));
        }
    }

    // Stack traces caused by an unknown host are suppressed.
    private String formatThrowable(Throwable th) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, this, th);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (th == null) {
            return "";
        }
        // Walks the whole cause chain, not just the top exception. For example, an IOException
        // caused by an UnknownHostException yields "".
        Throwable th2 = th;
        while (th2 != null) {
            if (!(th2 instanceof UnknownHostException)) {
                th2 = th2.getCause();
            } else {
                return "";
            }
        }
        // Reached only when no link in the chain is an UnknownHostException. printStackTrace
        // captures the outermost throwable together with its causes as text.
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    private void printLog(int i, String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(65538, this, i, str) == null) {
            // Both checks must pass. With minLevel 4, logDebug (3) is dropped even when enabled,
            // while logError (6) is printed.
            if (isEnabled() && i >= minLevel) {
                Log.println(i, getTag(), str);
            }
        }
    }
}
