/*
 * Stand-in for the searchbox search switches (a bundled SDK): follows AppConfig's debug switch.
 */
package com.baidu.searchbox.config;

public final class SearchConfig {

    private SearchConfig() {
    }

    public static boolean isDebug() {
        return AppConfig.isDebug();
    }

    public static boolean isDebugMode() {
        return AppConfig.isDebugMode();
    }
}
