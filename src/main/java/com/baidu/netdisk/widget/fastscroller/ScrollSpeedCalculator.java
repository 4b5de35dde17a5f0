/*
 * Converts a fixed scroll pace of 500 ms per inch into milliseconds per pixel.
 */
package com.baidu.netdisk.widget.fastscroller;

import android.util.DisplayMetrics;

public class ScrollSpeedCalculator {
    public static final float MILLISECONDS_PER_INCH = 500.0f;

    public static float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // For example, 320 dpi gives 1.5625 ms per pixel.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }
}
