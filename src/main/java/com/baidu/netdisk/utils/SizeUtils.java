package com.baidu.netdisk.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Sizes in pixels for the device's display, for code that has no Context at hand.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    /** A text size in sp, in pixels (as AbsoluteSizeSpan takes it). */
    public static int S(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()));
    }

    /** A length in dp, in pixels. */
    public static int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }
}
