package com.baidu.netdisk.videofeed.detail.util;

import com.baidu.netdisk.kernel.KernelLog;

public class PlayRecommendUtils {

    public static final String TAG = "PlayRecommendUtils";

    public static final int FULL_PERCENT = 100;//100% length
    public static final int RECOMMEND_PERCENT = 65;//65% length
    public static final long MIN_REMAINING_MS = 5000;//5s

    /**
     *
     * @param position current position
     * @param progress current progress
     * @param duration total duration
     * @return true if the position is past RECOMMEND_PERCENT of the duration, or within the remaining time of the end
     */
    public static boolean shouldRecommend(long position, long progress, long duration){
        KernelLog.i(TAG, "position:" + position + "  progress:" + progress + "  duration:" + duration);
        // Any non-positive argument returns false. progress is only checked here and is not used
        // later.
        if(position <= 0 || progress <= 0 || duration <= 0){
            return false;
        }

        // 65s, or MIN_REMAINING_MS for videos not longer than that
        long remainingTime = 65000L;
        if (remainingTime >= duration){
            remainingTime = MIN_REMAINING_MS;
        }

        long remainingPercent = (FULL_PERCENT - RECOMMEND_PERCENT);
        // Worked example: duration 300000 gives 35% = 105000 >= 65000, so true past 195000.
        // Duration 100000 gives 35000 < 65000, so true past 35000. Duration 60000 switches to 5000
        // remaining and gives 21000 >= 5000, so true past 39000. Duration 4000 gives 4000 - 5000 <
        // 0, so any positive position is true.
        if (duration * remainingPercent / FULL_PERCENT >= remainingTime) {
            // long video
            return position > duration * RECOMMEND_PERCENT / FULL_PERCENT;
        } else {
            // short video
            return position > (duration - remainingTime);
        }
    }
}
