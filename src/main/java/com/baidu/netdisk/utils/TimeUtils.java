package com.baidu.netdisk.utils;

/**
 * 时间工具
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 当前时间，毫秒
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }
}
