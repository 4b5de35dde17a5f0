package com.baidu.netdisk.videofeed.detail.util;

import java.util.Locale;

/**
 * Play time as the feed's progress bars show it: a bar range of MAX_RANGE steps, and times as
 * m:ss, or h:mm:ss from an hour on.
 */
public final class PlaybackTimeUtil {
    /** The max of every feed seek and progress bar (their layouts set the same value). */
    public static final int MAX_RANGE = 1000;

    private PlaybackTimeUtil() {
    }

    public static int getMaxRange() {
        return MAX_RANGE;
    }

    /** Milliseconds as 1:05 or 1:01:05; negative times show as 0:00. */
    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
