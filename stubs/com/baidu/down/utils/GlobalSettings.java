/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.utils;

/** Engine-wide option flags and their value, as InitConfig gives them. */
public final class GlobalSettings {
    public static int sOption;
    public static String sValue;

    private GlobalSettings() {
    }

    public static void apply(int option, String value) {
        sOption = option;
        sValue = value;
    }
}
