/*
 * Converts dp to pixels and finds the status bar height from the platform "status_bar_height"
 * dimension, falling back to a value based on screen density.
 */
package com.baidu.netdisk.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class StatusBarUtils {

    public final static int STANDARD_STATUSBAR_HEIGHT = 50;

    public StatusBarUtils() {

    }

    /**
     * 把DP转为Pix
     *
     * @param dp     the dp
     * @param mCtxt the context
     * @return the pixel value
     */
    public static int dpToPx(final float dp, Context mCtxt) {
        // The cast truncates. For example, 1.5 dp at density 3 is 4.5 px and becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mCtxt
                .getResources().getDisplayMetrics());
    }

    /**
     * 获取状态栏的高度
     *
     * @param context    context
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            try {
                // 根据资源ID获取响应的尺寸值
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception ignored) {
            }
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The fallback is used when the resource is missing, its lookup threw, or it gave zero. It
        // computes density × 50 / 2, so density 3 gives 75 px and density 2.75 gives 68.75,
        // truncated to 68.
        if (0 == statusBarHeight) {
            statusBarHeight = (int) (metrics.density * STANDARD_STATUSBAR_HEIGHT / 2);
        }

        return statusBarHeight;
    }
}
