/*
 * Stand-in for the searchbox build switches (a bundled SDK): the host sets them once at start.
 */
package com.baidu.searchbox.config;

public final class AppConfig {

    private static boolean sDebug;

    private AppConfig() {
    }

    public static void init(boolean beta, boolean gray, boolean debug, boolean daily) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static boolean isDebugMode() {
        return sDebug;
    }
}
