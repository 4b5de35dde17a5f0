/*
 * Names the JSON keys and fixed values used to build advertise event records and the upload
 * payload that wraps them.
 */
package com.baidu.netdisk.advertise.stats;

/**
 * 指标上报的常量
 */
public class AdvertiseStatsConstants {

    public interface StatisticsKeys {

        String DOWNLOAD_BEGIN = "download_begin";
        String DOWNLOAD_SUCCESS = "download_success";
        String INSTALL_BEGIN = "install_begin";
        String INSTALL_SUCCESS = "install_success";
    }

    public static final String PLATFORM_ANDROID = "android";
    public static final String AD_ID = "ad_id";
    public static final String ACTION = "action";
    public static final String EVENT_TIME = "event_time";
    public static final String CUID = "cuid";
    public static final String UID = "uid";
    /**
     * Extra values get this prefix plus a 1-based index, so the second extra value is stored under
     * value_2.
     */
    public static final String VALUE_PREFIX = "value_";
    // 广告统计中，平台的标记
    public static final String DEVICE = "device";
    // 广告统计数据的key
    public static final String TAB = "tab";
    
}
