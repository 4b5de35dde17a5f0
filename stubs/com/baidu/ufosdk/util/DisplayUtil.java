/*
 * Stand-in for the feedback (UFO) SDK's display helpers.
 */
package com.baidu.ufosdk.util;

import android.content.Context;
import android.content.res.ColorStateList;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        int[][] states = {
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_enabled, android.R.attr.state_focused},
                {android.R.attr.state_enabled},
                {android.R.attr.state_focused},
                {android.R.attr.state_window_focused},
                {},
        };
        return new ColorStateList(states, new int[]{pressed, focused, normal, focused, unable, normal});
    }
}
