package com.baidu.netdisk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间字符串与日期的转换
 */
public class TimeUtil {

    /**
     * Reads text in the given pattern, e.g. "2026年12月17日" with "yyyy年MM月dd日". Text that does not
     * match gives the epoch, a date long past.
     */
    public static Date stringtoDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return new Date(0);
        }
    }
}
