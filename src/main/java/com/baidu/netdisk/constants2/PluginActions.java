/*
 * Holds the broadcast action strings and extra keys that plugins exchange, each action paired with
 * the extra keys sent with it, plus the tab id values that name a platform tab.
 */
package com.baidu.netdisk.constants2;

/**
* 插件的Action, 所有Action的前缀为com.baidu.netdisk.plugins.
*/
public class PluginActions {

    /**
     * Action and extra key for delivering a permission result.
     */
    public static final String ACTION_SEND_PERMISSION_RESULT = "com.baidu.netdisk.plugins.ACTION_SEND_PERMISSION_RESULT";
    public static final String EXTRA_PERMISSION_RESULT = "com.baidu.netdisk.plugins.EXTRA_PERMISSION_RESULT";

    /**
     * 刷新接入方tab页.
     */
    public static final String ACTION_REFRESH_PLATFORM_TAB_VIEW = "com.baidu.netdisk.plugins.ACTION_REFRESH_PLATFORM_TAB_VIEW";
    public static final String EXTRA_OBSERVER_TAB_ID = "com.baidu.netdisk.plugins.EXTRA_OBSERVER_TAB_ID";
    public static final String EXTRA_KEY_REQUEST_FROM = "com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM";

    /**
     * Tab ids are the strings "1" to "5", so they are compared as strings rather than as integers.
     */
    public static final String TAB_ID_1 = "1";

    public static final String TAB_ID_2 = "2";

    public static final String TAB_ID_3 = "3";

    public static final String TAB_ID_4 = "4";

    public static final String TAB_ID_5 = "5";

    /**
     * Action and extra key used to broadcast the wifi-only download state.
     */
    public static final String ACTION_WIFI_DOWNLOAD_ONLY = "com.baidu.netdisk.plugins.ACTION_WIFI_DOWNLOAD_ONLY";
    public static final String EXTRA_DOWNLOAD_WIFI_ONLY_STATE = "com.baidu.netdisk.plugins.EXTRA_DOWNLOAD_WIFI_ONLY_STATE";
}
