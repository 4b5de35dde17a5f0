/*
 * Formats dates as strings with SimpleDateFormat in the default locale and time zone.
 * getTodayString goes through formatDate to format3, which returns null for a null date or an
 * empty pattern.
 */
package com.cmic.sso.sdk.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String getTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        // A new formatter per call, since SimpleDateFormat is not thread-safe; the result is 17
        // digits (four-digit year, then month, day, hour, minute, second, three-digit
        // milliseconds).
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return format.format(date);
    }

    public static String format3(String format, Date sDate) {

        if (sDate == null || TextUtils.isEmpty(format)) {
            return null;
        }

        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        return new SimpleDateFormat(format).format(sDate);
    }

    public static String formatDate(Date date) {
        return format3("yyyyMMdd", date);
    }

    public static String getTodayString() {
        return formatDate(new Date());
    }
}
