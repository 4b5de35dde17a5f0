/*
 * Turns epoch milliseconds into display strings, mostly Chinese relative labels, and does a few
 * calendar-day and month-difference calculations. Each pattern-based formatter goes through
 * createFormat, which builds a fresh SimpleDateFormat in the default locale and time zone, so
 * results follow the device settings. formatDuration alone formats in GMT+0 because it renders a
 * length of time rather than a moment. The relative formatters read System.currentTimeMillis on
 * every call and compare Calendar fields (year, month, week, day of year) of the target and now,
 * so the same input yields different text as time passes. No state is kept, and every member apart
 * from the empty constructor is static.
 */
package com.baidu.netdisk.utils;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * DateUtil
 * 
 */
public class DateUtil {

    /**
     * Log tag passed to every DebugLog call in this class.
     */
    public static final String TAG = "DateUtil";

    public static final String DAY_PATTERN = "dd";

    public static final String MONTH_DAY_PATTERN = "MM-dd";

    public static final String MONTH_DAY_TIME_PATTERN = "MM-dd HH:mm";

    public static final String DOT_MONTH_DAY_TIME_PATTERN = "MM.dd HH:mm";

    public static final String DATE_TIME_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final String EXIF_DATE_TIME_PATTERN = "yyyy:MM:dd HH:mm:ss";

    /**
     * EEEE yields the full weekday name in the default locale, which formatRelativeDay uses for
     * recent days of the current year.
     */
    public static final String WEEKDAY_PATTERN = "EEEE";

    /**
     * Prefixed to HH:mm by formatSessionTime and formatRelativeTime, and returned alone by
     * formatRelativeDay.
     */
    public static final String YESTERDAY_TEXT = "昨天";

    public static final String TIME_PATTERN = "HH:mm:ss";

    /**
     * Used by formatDuration, so that a duration wrapped in a Date is read back as elapsed hours
     * and minutes rather than as a local clock time.
     */
    public static final String GMT_ZONE_ID = "GMT+0";

    /**
     * Unit suffixes shared by formatRelativeTime, formatRemainingTime and formatFutureDate; the
     * year, month and day units are also quoted into the pattern of formatTimeEndWithDay.
     */
    public static final String MINUTE_UNIT = "分钟";

    public static final String HOUR_UNIT = "小时";

    public static final String DAY_UNIT = "日";

    public static final String MONTH_UNIT = "月";

    public static final String YEAR_UNIT = "年";

    /**
     * Declared long so that products such as 24 * MILLIS_PER_HOUR and the divisions of millisecond
     * differences below are done in long arithmetic.
     */
    public static final long MILLIS_PER_MINUTE = 60 * 1000;

    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    public static final String HOUR_MINUTE_PATTERN = "HH:mm";

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static final String YEAR_PATTERN = "yyyy";

    public static final String MONTH_PATTERN = "MM";

    public DateUtil() {
        super();
    }

    /**
     * Locale and time zone both come from the device defaults at call time, so every formatter
     * built here prints local wall-clock values.
     */
    public static SimpleDateFormat createFormat(final String pattern) {
        // a new instance per call, so no lock is needed
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * 格式化会话时间 不同年份：yyyy-mm-dd hh:mm 今天：hh:mm 昨天：昨天hh:mm
     * 其余：mm-dd hh:mm
     * 
     */
    public static String formatSessionTime(final long timeInMillis) {
        // Zero is treated as no time set and shows as empty; negative values are still formatted.
        if (timeInMillis == 0) {
            return "";
        }

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(timeInMillis);
        int currentDay = current.get(Calendar.DAY_OF_YEAR);
        int currentYear = current.get(Calendar.YEAR);

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        int todayYear = today.get(Calendar.YEAR);

        boolean sameYear = currentYear == todayYear;

        // DAY_OF_YEAR is only compared once the years match. For example, with now on day 64 and a
        // time at 15:30 on day 63, the difference is 1 and the result is 昨天15:30. The last evening
        // of the previous year, seen on the first day of a new year, takes the other-year branch
        // instead.
        int daysDiff = today.get(Calendar.DAY_OF_YEAR) - currentDay;

        StringBuffer buf = new StringBuffer();
        if (sameYear) {
            switch (daysDiff) {
            case 0:
                buf.append(createFormat(HOUR_MINUTE_PATTERN).format(new Date(timeInMillis)));
                break;
            case 1:
                buf.append(YESTERDAY_TEXT);
                buf.append(createFormat(HOUR_MINUTE_PATTERN).format(new Date(timeInMillis)));
                break;
            // Any other difference, including a negative one for a later day of this year, prints
            // the month, day and time.
            default:
                buf.append(createFormat(MONTH_DAY_TIME_PATTERN).format(new Date(timeInMillis)));
                break;
            }
        } else {
            buf.append(createFormat(DATE_TIME_MINUTE_PATTERN).format(new Date(timeInMillis)));
        }
        return buf.toString();
    }

    /**
     * 格式化日期 今天：hh:mm 昨天：昨天 7天内：星期几 其余：yyyy-mm-dd
     */
    public static String formatRelativeDay(final long timeInMillis) {
        // Unlike the other relative formatters, this one rejects negative inputs as well as zero.
        if (timeInMillis <= 0) {
            return "";
        }

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(timeInMillis);
        int currentDay = current.get(Calendar.DAY_OF_YEAR);

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        int todayDay = today.get(Calendar.DAY_OF_YEAR);

        int daysDiff = todayDay - currentDay;

        DebugLog.d(TAG, "此时间在今天" + daysDiff + "天之前");
        StringBuffer buf = new StringBuffer();
        // The day-of-year difference picks the output: 0 gives HH:mm, 1 gives 昨天, 2 to 6 give the
        // localized weekday name, and anything else, or another year, gives yyyy-MM-dd.
        if (current.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            buf.append(createFormat(DATE_PATTERN).format(new Date(timeInMillis)));
        } else if (daysDiff == 0) {
            // 今天
            buf.append(createFormat(HOUR_MINUTE_PATTERN).format(new Date(timeInMillis)));
        } else if (daysDiff == 1) {
            // 昨天
            buf.append(YESTERDAY_TEXT);
        } else if (daysDiff < 7) {
            // 几天前
            buf.append(createFormat(WEEKDAY_PATTERN).format(new Date(timeInMillis)));
        } else {
            buf.append(createFormat(DATE_PATTERN).format(new Date(timeInMillis)));
        }
        return buf.toString();
    }

    /**
     * 格式化事件 不同年份：yyyy-mm-dd hh:mm 其余：mm-dd hh:mm 昨天：昨天hh:mm 1分钟内：刚刚
     * 1小时内：XX分钟前 今天：xx个小时前
     * 
     */
    public static String formatRelativeTime(final long timeInMillis) {
        if (timeInMillis == 0) {
            return "";
        }

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(timeInMillis);
        int currentDay = current.get(Calendar.DAY_OF_YEAR);
        int currentYear = current.get(Calendar.YEAR);

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        int todayYear = today.get(Calendar.YEAR);

        boolean sameYear = currentYear == todayYear;

        // Uses the same day-of-year comparison as formatSessionTime; only the same-day case
        // differs, switching from a clock time to elapsed minutes or hours.
        int daysDiff = today.get(Calendar.DAY_OF_YEAR) - currentDay;

        StringBuffer buf = new StringBuffer();
        if (sameYear) {
            switch (daysDiff) {
            case 0:
                // 今天
                long intervalInMillis = System.currentTimeMillis() - timeInMillis;
                // Elapsed time comes from a fresh clock reading and is truncated. For example, 59
                // seconds gives 刚刚, 150,000 ms gives 2分钟前, and 5,400,000 ms (90 minutes) gives
                // 1个小时前.
                if (intervalInMillis < MILLIS_PER_MINUTE) {
                    buf.append("刚刚");
                } else if (intervalInMillis < MILLIS_PER_HOUR) {
                    buf.append((int) (intervalInMillis / MILLIS_PER_MINUTE));
                    buf.append(MINUTE_UNIT);
                    buf.append("前");
                } else {
                    buf.append((int) (intervalInMillis / MILLIS_PER_HOUR));
                    buf.append("个");
                    buf.append(HOUR_UNIT);
                    buf.append("前");
                }
                break;
            case 1:
                // 昨天
                buf.append(YESTERDAY_TEXT);
                buf.append(createFormat(HOUR_MINUTE_PATTERN).format(new Date(timeInMillis)));
                break;
            default:
                buf.append(createFormat(MONTH_DAY_TIME_PATTERN).format(new Date(timeInMillis)));
                break;
            }
        } else {
            buf.append(createFormat(DATE_TIME_MINUTE_PATTERN).format(new Date(timeInMillis)));
        }
        return buf.toString();
    }

    /**
     * 格式化相对区间
     */
    public static String formatRelativePeriod(final long timeInMillis) {
        if (timeInMillis == 0) {
            return "";
        }

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(timeInMillis);
        int currentDay = current.get(Calendar.DAY_OF_YEAR);
        int currentMonth = current.get(Calendar.MONTH);
        // WEEK_OF_YEAR depends on the default locale's first day of the week and its minimal days
        // in the first week, so where a week boundary falls varies by locale.
        int currentWeek = current.get(Calendar.WEEK_OF_YEAR);
        int currentYear = current.get(Calendar.YEAR);

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayWeek = today.get(Calendar.WEEK_OF_YEAR);

        boolean sameYear = currentYear == todayYear;
        boolean sameMonth = currentMonth == todayMonth;
        boolean sameWeek = currentWeek == todayWeek;

        int daysDiff = today.get(Calendar.DAY_OF_YEAR) - currentDay;
        // weekDiff is only consulted within the same year and month, so 1 means the previous week
        // of this month; 2 or more, or a negative value, falls to 本月.
        int weekDiff = todayWeek - currentWeek;

        StringBuffer buf = new StringBuffer();
        // Checks run from coarsest to finest: another year gives 更早之前, another month gives that
        // month's number, another week gives 上周 or 本月, and only the same week reaches the day
        // labels.
        if (sameYear) {
            if (sameMonth) {
                if (sameWeek) {
                    switch (daysDiff) {
                    case 0:
                        // 今天
                        buf.append("今天");
                        break;
                    case 1:
                        buf.append("昨天");
                        break;
                    default:
                        // 本周，几天前
                        buf.append("本周");
                        break;
                    }
                } else {
                    if (weekDiff == 1) {
                        buf.append("上周");
                    } else {
                        buf.append("本月");
                    }
                }
            } else {
                // Calendar.MONTH is zero-based, so a time in March (2) prints 3月.
                buf.append(currentMonth + 1);
                buf.append("月");
            }
        } else {
            buf.append("更早之前");
        }
        return buf.toString();
    }

    /**
     * 格式化距未来时间的间隔，如：2年、3月、5日，同一天内为时长
     * 
     */
    public static String formatFutureDate(final long timeInMillis) {
        long currentTime = System.currentTimeMillis();
        DebugLog.d(TAG, "targetTime:" + timeInMillis + " currentTime：" + currentTime);
        // A target equal to now passes this check and falls through to formatDuration, which shows
        // at least one second, 0:01.
        if (timeInMillis == 0 || timeInMillis < currentTime) {
            return "";
        }

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(timeInMillis);

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(currentTime);

        int currentDay = current.get(Calendar.DAY_OF_YEAR);
        int todayDay = today.get(Calendar.DAY_OF_YEAR);
        int currentMonth = current.get(Calendar.MONTH);
        int todayMonth = today.get(Calendar.MONTH);
        int currentYear = current.get(Calendar.YEAR);
        int todayYear = today.get(Calendar.YEAR);

        DebugLog.d(TAG, "targetYear:" + currentYear + " now year:" + todayYear);
        // Differences are taken by calendar field, not by elapsed time. A target just after the
        // new year, seen late in the previous year, already gives 1年.
        if (currentYear > todayYear) {
            return (currentYear - todayYear) + YEAR_UNIT;
        }

        DebugLog.d(TAG, "targetMonth:" + currentMonth + " now Month:" + todayMonth);
        // Only reached with equal years, since earlier targets were rejected above, so the month
        // difference cannot be negative. For example, now on 5 March and a target on 1 May gives
        // 2月.
        if (currentMonth > todayMonth) {
            return (currentMonth - todayMonth) + MONTH_UNIT;
        }

        // Same year and month: now on the 5th and a target on the 8th gives 3日, even if fewer than
        // 72 hours remain.
        if (currentDay > todayDay) {
            return (currentDay - todayDay) + DAY_UNIT;
        }

        // Same calendar day: the remaining milliseconds print as a clock-style duration, so
        // 9,000,000 ms left gives 2:30:00.
        return formatDuration(timeInMillis - currentTime);
    }

    /**
     * 格式化剩余时间，如：5分钟
     * 
     */
    public static String formatRemainingTime(final long timeInMillis) {
        long currentTime = System.currentTimeMillis();
        DebugLog.d(TAG, "inValidTime:" + timeInMillis + " currentTime：" + currentTime);
        if (timeInMillis == 0 || timeInMillis < currentTime) {
            return "";
        }

        // Held as a double so the divisions below keep their fractions for Math.ceil, which rounds
        // every unit up.
        double amount = timeInMillis - currentTime;

        StringBuilder buf = new StringBuilder();
        // Examples: 61,000 ms gives 2分钟, 5,400,000 ms gives 2小时, and 25 hours gives 2日. A target
        // equal to now gives 0分钟.
        if (amount < MILLIS_PER_HOUR) {
            // 60分钟以内
            buf.append((int) Math.ceil(amount / MILLIS_PER_MINUTE));
            buf.append(MINUTE_UNIT);
        } else if (amount < MILLIS_PER_DAY) {
            // 24小时以内
            buf.append((int) Math.ceil(amount / MILLIS_PER_HOUR));
            buf.append(HOUR_UNIT);
        } else {
            buf.append((int) Math.ceil(amount / MILLIS_PER_DAY));
            buf.append(DAY_UNIT);
        }
        return buf.toString();
    }

    /**
     * Counts whole 24-hour spans between the two instants, truncated toward zero, so 47 hours
     * gives 1 and an earlier toDate gives a negative count. Calendar dates are ignored, unlike in
     * calendarDaysBetween.
     */
    public static int daysBetween(final Date fromDate, final Date toDate) {
        long fromMillis = fromDate.getTime();
        long toMillis = toDate.getTime();
        return (int) ((toMillis - fromMillis) / MILLIS_PER_DAY);
    }

    public static int calendarDaysBetween(final Calendar beginCalendar, final Calendar endCalendar) {
        // A null on either side counts as zero days.
        if (beginCalendar == null || endCalendar == null) {
            return 0;
        }

        // diff starts as the number of whole 24-hour spans. The instant end minus the leftover
        // lies diff days after begin; if that instant is on a different date than end, one more
        // date boundary was crossed. For example, 23:00 to 01:00 the next day gives diff 0 and a
        // 2-hour remainder, the stepped-back instant falls on the earlier date, and the result is
        // 1.
        int diff = (int) ((endCalendar.getTimeInMillis() - beginCalendar.getTimeInMillis()) / MILLIS_PER_DAY);
        long remainingMilliseconds = (endCalendar.getTimeInMillis() - beginCalendar.getTimeInMillis())
                % MILLIS_PER_DAY;
        Calendar removedCal = Calendar.getInstance();
        removedCal.setTime(new Date(endCalendar.getTimeInMillis() - remainingMilliseconds));
        if (endCalendar.get(Calendar.DATE) != removedCal.get(Calendar.DATE)
                || endCalendar.get(Calendar.MONTH) != removedCal.get(Calendar.MONTH)
                || endCalendar.get(Calendar.YEAR) != removedCal.get(Calendar.YEAR)) {
            diff++;
        }
        return diff;
    }

    /**
     * format datetime to yyyy-MM-dd HH:mm.
     * 
     * @param millis
     *            time in milliseconds.
     */
    public static String formatDateTime(final long millis) {
        return createFormat(DATE_TIME_MINUTE_PATTERN).format(new Date(millis));
    }

    public static String formatMonthDayTime(final long millis) {
        return createFormat(MONTH_DAY_TIME_PATTERN).format(new Date(millis));
    }

    public static String formatDotMonthDayTime(final long millis) {
        return createFormat(DOT_MONTH_DAY_TIME_PATTERN).format(new Date(millis));
    }

    /**
     * format datetime to yyyy-MM-dd HH:mm:ss.
     * 
     * @param millis
     *            time in milliseconds.
     */
    public static String formatDateTimeSeconds(final long millis) {
        return createFormat(DATE_TIME_PATTERN).format(new Date(millis));
    }

    /**
     * Same fields as formatDateTimeSeconds, but with colons between year, month and day, the
     * layout used by EXIF date tags.
     */
    public static String formatExifDateTime(final long millis) {
        return createFormat(EXIF_DATE_TIME_PATTERN).format(new Date(millis));
    }

    /**
     * format datetime to yyyy-MM-dd.
     * 
     * @param millis
     *            time in milliseconds.
     */
    public static String formatDate(final long millis) {
        return createFormat(DATE_PATTERN).format(new Date(millis));
    }

    /**
     * format datetime to a date ending with the day: yyyy年MM月dd日.
     *
     * @param millis
     *            time in milliseconds.
     */
    public static String formatTimeEndWithDay(final long millis) {
        // The unit characters are wrapped in single quotes so that SimpleDateFormat prints them as
        // literal text between the year, month and day fields; the month and day keep two digits.
        return createFormat(YEAR_PATTERN + "'" + YEAR_UNIT + "'" + MONTH_PATTERN + "'" + MONTH_UNIT + "'" + DAY_PATTERN
                + "'" + DAY_UNIT + "'").format(new Date(millis));
    }

    /**
     * format datetime to MM-dd.
     * 
     * @param millis
     *            time in milliseconds.
     */
    public static String formatMonthDay(final long millis) {
        return createFormat(MONTH_DAY_PATTERN).format(new Date(millis));
    }

    /**
     * parse string like yyyy-MM-dd HH:mm:ss.
     * 
     * @param source
     *            date format string
     * @return time in milliseconds. return 0 means parse failure.
     */
    public static long parseDateTime(final String source) {
        // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
        // over instead of failing.
        try {
            Date date = createFormat(DATE_TIME_PATTERN).parse(source);
            return date.getTime();
        } catch (Exception e) {
            // A failure returns 0, which formatSessionTime, formatRelativeTime and
            // formatRelativePeriod treat as no time, so passing a failed parse to them prints an
            // empty string.
            DebugLog.e(TAG, "date format error, source=" + source + " require format:" + DATE_TIME_PATTERN);
        }

        return 0;
    }

    /**
     * 格式化持续时间
     * 
     * @param time
     *            时长（毫秒）
     * 
     * @return 时间，如01:01
     */
    public static String formatDuration(final long time) {
        long millis = time;
        // Anything under one second, including zero and negative values, is shown as one second.
        if (millis < 1000) {
            millis = 1000;
        }
        String format = "mm:ss";
        String hourText = null;
        // The pattern depends on length. Under 10 minutes it is m:ss (65,000 ms gives 1:05), under
        // an hour mm:ss (754,000 ms gives 12:34), under 10 hours H:mm:ss, and under a day
        // HH:mm:ss.
        if (millis < 10 * 60 * 1000) {
            format = "m:ss";
        } else if (millis >= 60 * 60 * 1000) {
            if (millis < 10 * 60 * 60 * 1000) {
                format = "H:mm:ss";
            } else if (millis < 24 * 60 * 60 * 1000) {
                format = "HH:mm:ss";
            } else {
                // from a day on, the hours are written out in front of the formatted rest
                long hour = millis / (60 * 60 * 1000);
                // HH would wrap past 23, so the hours are found by division. For example,
                // 90,061,000 ms is 25 hours plus 61,000 ms; the remainder is formatted with the
                // initial mm:ss pattern as 01:01, giving 25:01:01.
                millis = millis % (60 * 60 * 1000);
                hourText = String.valueOf(hour);
            }
        }
        // The length reads back correctly as hours, minutes and seconds only in GMT+0. In a zone
        // such as UTC+8, one hour would print as 9:00:00.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // make sure the time zone
        sdf.setTimeZone(TimeZone.getTimeZone(GMT_ZONE_ID));
        Date d = new Date(millis);
        String text = sdf.format(d);

        if (!TextUtils.isEmpty(hourText)) {
            text = hourText + ":" + text;
        }

        return text;
    }

    /**
     * Formats the single field in the default zone and parses the digits back. getMonth therefore
     * returns 1 to 12, unlike the zero-based Calendar.MONTH.
     */
    public static int getYear(long millis) {
        String yearPattern = createFormat(YEAR_PATTERN).format(new Date(millis));
        return Integer.parseInt(yearPattern);
    }

    public static int getMonth(long millis) {
        String monthPattern = createFormat(MONTH_PATTERN).format(new Date(millis));
        return Integer.parseInt(monthPattern);
    }

    public static int getDayOfMonth(long millis) {
        String dayPattern = createFormat(DAY_PATTERN).format(new Date(millis));
        return Integer.parseInt(dayPattern);
    }

    /**
     * 返回两个日期相差的年、月、日
     */
    public static int[] calendarDiff(Calendar fromTime, Calendar toTime) {
        // Works on a clone so that the add(MONTH, -1) steps below leave the caller's toTime
        // unchanged.
        Calendar currentTime = (Calendar) toTime.clone();
        int fromDay = fromTime.get(Calendar.DAY_OF_MONTH);
        int toDay = currentTime.get(Calendar.DAY_OF_MONTH);
        // day holds toDay as read before any month shift, so clamping by add does not change it.
        int day = toDay;
        int month;

        if (fromDay > toDay) {
            if (isLastDayOfMonth(fromTime)) {
                if (!isLastDayOfMonth(currentTime)) {
                    currentTime.add(Calendar.MONTH, -1);
                    // From 31 January to 15 March, the target steps back to 15 February, the month
                    // count is 1, and day becomes 16, giving {0, 1, 16}.
                    month = monthsBetween(fromTime, currentTime);
                    day = day + 1;
                } else {
                    // When both dates fall on a month's last day, the span counts as whole months:
                    // 31 January to 28 February in a non-leap year gives {0, 1, 0}.
                    month = monthsBetween(fromTime, currentTime);
                    day = 0;
                }
            } else {
                if (!isLastDayOfMonth(currentTime)) {
                    currentTime.add(Calendar.MONTH, -1);
                    month = monthsBetween(fromTime, currentTime);
                    // Days left in the stepped-back month after fromDay are added. From 20 January
                    // to 10 March in a non-leap year, the target steps to 10 February, the month
                    // count is 1, and 10 + (28 - 20) gives {0, 1, 18}. When that month has no more
                    // days than fromDay, day stays at toDay.
                    int maxDayOfTargetMonth = currentTime.getActualMaximum(Calendar.DAY_OF_MONTH);
                    if (maxDayOfTargetMonth > fromDay) {
                        day = day + (maxDayOfTargetMonth - fromDay);
                    }
                } else {
                    month = monthsBetween(fromTime, currentTime);
                    day = 0;
                }
            }
        } else {
            month = monthsBetween(fromTime, currentTime);
            day = toDay - fromDay;
            // Within one calendar month both ends are counted, so the 5th to the 8th gives 4 days.
            // Across months there is no extra day: 5 January to 8 March gives {0, 2, 3}.
            if (month == 0) {
                day = day + 1;
            }
        }
        // The month total is split into years and remaining months, so 14 months gives {1, 2,
        // day}.
        return new int[] { month / 12, month % 12, day };
    }

    /**
     * Uses only the year and month fields and ignores days: 31 January to 1 February gives 1, and
     * an earlier currentTime gives a negative value.
     */
    public static int monthsBetween(Calendar fromTime, Calendar currentTime) {
        int y2 = currentTime.get(Calendar.YEAR);
        int m2 = currentTime.get(Calendar.MONTH);

        int y1 = fromTime.get(Calendar.YEAR);
        int m1 = fromTime.get(Calendar.MONTH);
        return (y2 - y1) * 12 + m2 - m1;
    }

    public static boolean isLastDayOfMonth(Calendar date) {
        // getActualMaximum follows the calendar's own month and year, so 28 February is the last
        // day only in a non-leap year.
        int currentMonthMaxDay = date.getActualMaximum(Calendar.DAY_OF_MONTH);
        return date.get(Calendar.DAY_OF_MONTH) == currentMonthMaxDay;
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 返回今天开始的秒数
     */
    public static long getTodayStartSeconds() {
        return getTodayStartMillis() / 1000L;
    }

    /**
     * 返回今天开始的毫秒数
     */
    public static long getTodayStartMillis() {
        // 获取方式：将当前本地时间的时、分、秒、毫秒清零
        Calendar today = Calendar.getInstance();
        // HOUR_OF_DAY, the 24-hour field, is cleared rather than HOUR so that an afternoon time
        // also goes back to midnight; the result is the start of today in the default time zone.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }
}
