package com.baidu.netdisk.videofeed.detail.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Widens a small view's touch area: its parent view takes touches padding pixels around it.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Hands touches within padding around targetView, inside view, on to targetView. */
    public static void applyTouchDelegate(View view, int padding, View targetView) {
        if (view == null || targetView == null) {
            return;
        }
        Rect bounds = new Rect();
        targetView.getHitRect(bounds);
        bounds.inset(-padding, -padding);
        view.setTouchDelegate(new TouchDelegate(bounds, targetView));
    }
}
