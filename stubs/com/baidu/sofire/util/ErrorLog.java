// Stand-in for the device security SDK (com.baidu.sofire): device identity is not rebuilt. Its
// error log counts what the SDK's pieces record; hidden strings stay hidden (decode returns its
// input as it is).
package com.baidu.sofire.util;

import java.util.concurrent.atomic.AtomicInteger;

public class ErrorLog {
    private static final AtomicInteger errors = new AtomicInteger();

    public static void record() {
        errors.incrementAndGet();
    }

    public static void report() {
        errors.incrementAndGet();
    }

    public static void handleException() {
        errors.incrementAndGet();
    }

    public static String decode(String text) {
        return text;
    }
}
