/*
 * Holds shared string constants: a log tag, two key prefixes for default-app settings, and the key
 * storing when the wifi warning was ignored.
 */
package com.baidu.netdisk.preview.apprecommend.config;

/**
 * @description: 常量
 */

public class AppRecommendConfigKey {
    public final static String TAG = "AppRecommendConfigKey";
    public final static String DEFAULT_APP_KEY_PREFIX = "key_default_app_";
    public final static String DEFAULT_APP_CLASS_KEY_PREFIX = "key_default_app_class_";
    //忽略用户使用数据时的提示的时间
    public final static String DOWNLOAD_APK_IGNORE_WIFI_WARNING_TIME_KEY = "key_download_apk_ignore_wifi_warning_time";
}
