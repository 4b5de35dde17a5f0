/*
 * Holds the service endpoints and a one-hour interval, 1000 * 3600 = 3,600,000 ms.
 */
package com.baidu.userexperience.config;

public final class HijackUrls {
    public static String hostUrl = "https://hijack.example/";
    /**
     * Built once when the class loads, so a later change to hostUrl does not change these URLs.
     */
    public static final String settingUrl = hostUrl + "idm/v1/setting";
    public static final String collectUrl = hostUrl + "idm/v1/collect";
    //3600s
    public static long intervalMillis = 1000 * 3600l;
}
