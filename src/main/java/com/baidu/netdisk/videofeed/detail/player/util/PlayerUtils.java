package com.baidu.netdisk.videofeed.detail.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen and list helpers of the feed player.
 */
public final class PlayerUtils {
    /** Touches that start this close (dp) to the top or bottom edge belong to the system bars. */
    public static final float SYSTEM_EDGE_DP = 24f;

    private PlayerUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** A copy to iterate while listeners add or remove themselves. */
    public static <T> List<T> snapshot(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The screen width; with the navigation bar when includeNavigationBar is set. */
    public static int getScreenWidth(Context context, boolean includeNavigationBar) {
        if (includeNavigationBar) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                return metrics.widthPixels;
            }
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** True when the gesture started on a system bar edge, so the player leaves it alone. */
    public static boolean checkEventBlocked(Context context, MotionEvent event) {
        if (event == null) {
            return true;
        }
        int edge = dp2px(context, SYSTEM_EDGE_DP);
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return event.getRawY() < edge || event.getRawY() > height - edge;
    }
}
