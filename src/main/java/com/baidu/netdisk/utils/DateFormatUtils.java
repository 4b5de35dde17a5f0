package com.baidu.netdisk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts shown in the app and the day keys that once-a-day rules compare.
 */
public final class DateFormatUtils {
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String TIME_STRING_PATTERN = "yyyyMMddHHmmss";
    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;
    /** Seconds before the end time within which a membership counts as about to expire. */
    private static final long NEAR_EXPIRY_SECONDS = 7L * 24 * 60 * 60;
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] WEEK_DAY_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateFormatUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** The day of millis as yyyy-MM-dd. */
    public static String formatDate(long millis) {
        return format(millis, DAY_PATTERN);
    }

    /** The day key of millis (yyyy-MM-dd); two times give the same key when they fall on one day. */
    public static String formatDay(long millis) {
        return format(millis, DAY_PATTERN);
    }

    public static String getStringToday() {
        return formatDay(currentTimeMillis());
    }

    /** The current time as yyyyMMddHHmmss, usable in file names. */
    public static String getCurrentTimeString() {
        return format(currentTimeMillis(), TIME_STRING_PATTERN);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** A time stamp given in seconds, as yyyy-MM-dd HH:mm. */
    public static String formatTime(long seconds) {
        return format(seconds * 1000, DATE_TIME_PATTERN);
    }

    /** A play position given in seconds, as HH:mm:ss. */
    public static String formatTime(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(millis1);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(millis2);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** Both times in seconds; true while the end lies ahead by no more than seven days. */
    public static boolean isNearExpiry(long currentSeconds, long endSeconds) {
        return endSeconds >= currentSeconds && endSeconds - currentSeconds <= NEAR_EXPIRY_SECONDS;
    }

    /**
     * Whole days from the first date to the second, both in pattern; negative when the second lies
     * before the first. An unparsable date throws IllegalArgumentException.
     */
    public static long daysBetween(String from, String to, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Calendar start = Calendar.getInstance();
            start.setTime(format.parse(from));
            Calendar end = Calendar.getInstance();
            end.setTime(format.parse(to));
            // Zone offsets differ across a daylight-saving change; rounding keeps whole days.
            long diff = end.getTimeInMillis() + end.get(Calendar.DST_OFFSET)
                    - start.getTimeInMillis() - start.get(Calendar.DST_OFFSET);
            return Math.round(diff / (double) MILLIS_PER_DAY);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static long getDaysBetween(String from, String to, String pattern) {
        return daysBetween(from, to, pattern);
    }

    /** Calendar.SUNDAY..SATURDAY as 周日..周六. */
    public static String formatDayOfWeek(int dayOfWeek) {
        return WEEK_DAYS[(dayOfWeek - 1 + 7) % 7];
    }

    /** Calendar.SUNDAY..SATURDAY as 星期日..星期六. */
    public static String getDayOfWeekName(int dayOfWeek) {
        return WEEK_DAY_NAMES[(dayOfWeek - 1 + 7) % 7];
    }
}
