package com.baidu.netdisk.ui.utils;

import android.content.Context;

/**
 * dp to pixels by the screen's density, rounded.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(int dp, Context context) {
        return dp2px((float) dp, context);
    }

    public static int toPx(int dp, Context context) {
        return dp2px(dp, context);
    }

    public static int toPx(float dp, Context context) {
        return dp2px(dp, context);
    }

    public static int dpToPx(float dp, Context context) {
        return dp2px(dp, context);
    }

    public static int dpToPx(int dp, Context context) {
        return dp2px(dp, context);
    }

    public static int dipToPx(float dp, Context context) {
        return dp2px(dp, context);
    }

    public static int dipToPx(int dp, Context context) {
        return dp2px(dp, context);
    }
}
