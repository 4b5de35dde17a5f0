/*
 * Classifies the device chip from /proc/cpuinfo and caches the result in static flags.
 * isHighEndChip returns the cached highEndChip once a scan has succeeded and otherwise runs
 * detectChip. detectChip resets the flags, reads only lines that contain "hardware", and sets
 * highEndChip or newChip from the chip substrings it finds.
 */
package com.baidu.netdisk.videofeed.detail.player.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;

public class ChipChecker {

    public static final String CHIP_855 = "855";
    public static final String CHIP_845 = "845";
    public static final String CHIP_SM8150 = "sm8150";
    public static final String CHIP_SM4350 = "sm4350";
    public static final String CHIP_SM8350 = "sm8350";

    /**
     * Set only when the cpuinfo scan finishes without throwing. A failed read leaves it false, so
     * the next isHighEndChip call scans again.
     */
    public static boolean chipChecked;
    public static boolean highEndChip;
    public static boolean newChip;

    public static boolean isHighEndChip() {
        if (chipChecked) {
            return highEndChip;
        }
        return detectChip();
    }

    // Classifies the SoC from the "hardware" line of /proc/cpuinfo.
    public static boolean detectChip() {
        // Reset first so that a read which throws reports false and is retried on the next call.
        chipChecked = false;
        highEndChip = false;
        if (!hasKitKat()) {
            return highEndChip;
        }

        try (FileReader reader = new FileReader("/proc/cpuinfo")) {
            try (BufferedReader bufReader = new BufferedReader(reader)) {
                String line;
                while ((line = bufReader.readLine()) != null) {
                    if (TextUtils.isEmpty(line)) {
                        continue;
                    }
                    // Lowercased so that a line such as "Hardware : SM8150" matches the lowercase
                    // constants.
                    String tmpStr = line.toLowerCase();
                    if (!tmpStr.contains("hardware")) {
                        continue;
                    }
                    // The first hardware line that matches ends the scan. A hardware line with
                    // none of these substrings lets the loop keep reading.
                    if (tmpStr.contains(CHIP_845) || tmpStr.contains(CHIP_855) || tmpStr.contains(CHIP_SM8150)) {
                        highEndChip = true;
                        break;
                    } else if (tmpStr.contains(CHIP_SM4350) || tmpStr.contains(CHIP_SM8350)) {
                        newChip = true;
                        break;
                    }
                }

                chipChecked = true;
            }
        } catch (Throwable e) {
        }
        return highEndChip;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
