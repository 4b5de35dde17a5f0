package com.baidu.netdisk.anrmonitor;

/**
 * The main thread did not answer within the monitor's timeout; the stack trace is the main thread's
 * at that moment.
 */
public class ANRError extends Error {

    public ANRError(long timeoutMs, StackTraceElement[] mainStack) {
        super("main thread blocked for more than " + timeoutMs + " ms");
        setStackTrace(mainStack);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // The stack of interest is the main thread's, set in the constructor.
        return this;
    }
}
