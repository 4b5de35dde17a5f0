package com.baidu.netdisk.base.utils;

/**
 * 视频相关的判断
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * 视频的平均码率（kbps，由大小与时长算出）不超过 tfLimit；大小或时长未知时为 false
     *
     * @param size     文件大小（字节）
     * @param duration 时长（秒）
     * @param tfLimit  码率上限（kbps）
     */
    public static boolean isWithinTfLimit(long size, long duration, int tfLimit) {
        if (size <= 0 || duration <= 0) {
            return false;
        }
        long kbps = size * 8 / 1000 / duration;
        return kbps <= tfLimit;
    }
}
