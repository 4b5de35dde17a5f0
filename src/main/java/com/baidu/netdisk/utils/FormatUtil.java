/*
 * Turns byte counts, transfer speeds and remaining durations into display strings. The size
 * formatters share one threshold ladder (over 1 GiB, over 1 MiB, at least 11 bytes, the rest), and
 * the short and decimal variants add a 10 TiB tier; they differ in units, precision and whether
 * patterns come from Android resources. formatSpeed hands its result to formatWithUnit, which
 * wraps formatWithPattern, and no method keeps state.
 */
package com.baidu.netdisk.utils;

import android.content.Context;

import com.baidu.netdisk.utils.R;

import java.text.DecimalFormat;

public class FormatUtil {

    public static final String TAG = "FormatUtil";
    public static final String DECIMAL_PATTERN = "0.##";

    public FormatUtil() {
    }

    public static String formatSize(long size) {
        Object fileSize;
        String fileSizeString;
        // Thresholds are strict, so exactly 1048576 falls to the KB branch and prints 1024.00KB;
        // the KB test 100 * size / 1024 > 0 holds from 11 bytes up, so 11 prints 0.01KB while 10
        // or a negative size prints as bytes.
        if (size > 1073741824) {
            fileSizeString = "%.2fGB";
            fileSize = (float) size / (1024 * 1024 * 1024);
        } else if (size > (1024 * 1024)) {
            fileSizeString = "%.2fMB";
            fileSize = (float) size / (1024 * 1024);
        } else if (100 * size / 1024 > 0) {
            fileSizeString = "%.2fKB";
            fileSize = (float) size / 1024;
        } else {
            fileSizeString = "%dB";
            fileSize = size;
        }

        // String.format uses the default locale, so the decimal separator can vary.
        return String.format(fileSizeString, fileSize);
    }

    public static String formatSizeLocalized(Context context, long size) {
        Object fileSize;
        String fileSizeString;
        if (size > 1073741824) {
            fileSizeString = context.getString(R.string.format_utils_file_size_gb);
            fileSize = (float) size / (1024 * 1024 * 1024);
        } else if (size > (1024 * 1024)) {
            fileSizeString = context.getString(R.string.format_utils_file_size_mb);
            fileSize = (float) size / (1024 * 1024);
        } else if (100 * size / 1024 > 0) {
            fileSizeString = context.getString(R.string.format_utils_file_size_kb);
            // Kilobytes here are rounded up to a whole number: 1025 bytes gives ceil(1.0009) = 2,
            // passed as an Integer.
            fileSize = (int) Math.ceil((float) size / 1024);
        } else {
            fileSizeString = context.getString(R.string.format_utils_file_size_b);
            fileSize = size;
        }

        return String.format(fileSizeString, fileSize);
    }

    public static String formatRemainingTime(Context context, long size, long fileSpeed) {
        if (fileSpeed <= 0) {
            return "";
        }

        // Size over speed, rounded up: 1000 at 300 gives 4; from 60 it becomes whole minutes by
        // integer division (150 gives 2), and 60000 or more uses a fixed string.
        int time = (int) Math.ceil(size / (fileSpeed * 1.0f));
        String remainingTimeString;
        if (time >= 60 * 1000) {
            remainingTimeString = context.getString(R.string.format_utils_time_thousand_minute);
        } else if (time >= 60) {
            time /= 60;
            remainingTimeString = String.format(context.getString(R.string.format_utils_time_minute), time);
        } else {
            remainingTimeString = String.format(context.getString(R.string.format_utils_time_second), time);
        }

        return remainingTimeString;
    }

    public static String formatSizeShort(long size) {
        Object fileSize;
        String fileSizeString;
        // The 10L makes this product long, so the limit is 10 TiB without overflow; below it
        // values stay in whole G (2 TiB prints 2048G), and 11 to 1023 bytes print 0K.
        if (size >= 1024 * 1024 * 1024 * 10L * 1024) {
            fileSizeString = "%.1fT";
            fileSize = (double) size / (1024 * 1024 * 1024 * 1024L);
        } else if (size > 1024 * 1024 * 1024) {
            fileSizeString = "%dG";
            fileSize = size / (1024 * 1024 * 1024);
        } else if (size > (1024 * 1024)) {
            fileSizeString = "%dM";
            fileSize = size / (1024 * 1024);
        } else if (100 * size / 1024 > 0) {
            fileSizeString = "%dK";
            fileSize = size / 1024;
        } else {
            fileSizeString = "%d";
            fileSize = size;
        }

        return String.format(fileSizeString, fileSize);
    }

    public static String formatSizeDecimal(long size) {
        Object fileSize;
        String fileSizeString;
        if (size >= 1024 * 1024 * 1024 * 10L * 1024) {
            fileSizeString = "%.1fT";
            fileSize = (double) size / (1024 * 1024 * 1024 * 1024L);
        } else if (size > 1024 * 1024 * 1024) {
            // Only this tier differs from formatSizeShort, keeping one decimal: 1.5 GiB prints
            // 1.5G.
            fileSizeString = "%.1fG";
            fileSize = (double) size / (1024 * 1024 * 1024);
        } else if (size > (1024 * 1024)) {
            fileSizeString = "%dM";
            fileSize = size / (1024 * 1024);
        } else if (100 * size / 1024 > 0) {
            fileSizeString = "%dK";
            fileSize = size / 1024;
        } else {
            fileSizeString = "%d";
            fileSize = size;
        }

        return String.format(fileSizeString, fileSize);
    }

    public static String formatSpeed(long size) {
        String unit = "KB/s";
        long downloadSize = size;
        // Input is in KB/s and zero is raised to 1, so it shows 1KB/s; 1500 prints 1.46MB/s and
        // 2048 prints 2MB/s.
        if (downloadSize == 0) {
            downloadSize = 1;
        }

        if (downloadSize > (1024 * 1024l)) {
            double speed = downloadSize / (1024 * 1024.0);
            unit = "GB/s";
            return formatWithUnit(speed, unit);
        } else if (downloadSize > 1024l) {
            double speed = downloadSize / 1024.0;
            unit = "MB/s";
            return formatWithUnit(speed, unit);
        }

        return formatWithUnit(downloadSize / 1, unit);
    }

    public static String formatWithUnit(double value, String unit) {
        return formatWithPattern(value, DECIMAL_PATTERN, unit);
    }

    public static String formatWithPattern(double value, String pattern, String unit) {
        // Pattern 0.## allows at most two fraction digits, drops trailing zeros and uses
        // DecimalFormat's default half-even rounding.
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value) + unit;
    }

}
