package com.baidu.netdisk.ui.view.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 系统 Toast 的显示帮助类：UniversalToast 要用系统 Toast（或手上不是 Activity）时由它显示居中或
 * 底部的提示。One toast at a time: a new one, or cancel(), takes the last one down.
 */
public final class StatisticsChannel {

    private static Toast sToast;

    private StatisticsChannel() {
    }

    /** Shows message in the middle of the screen for durationSecond seconds (LONG from 3 on). */
    public static void showCenterToast(Context context, CharSequence message, int durationSecond) {
        show(context, message, durationSecond, Gravity.CENTER);
    }

    /** Shows message near the bottom of the screen. */
    public static void showBottomToast(Context context, CharSequence message, int durationSecond) {
        show(context, message, durationSecond, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static synchronized void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static synchronized void show(Context context, CharSequence message, int durationSecond, int gravity) {
        if (context == null) {
            return;
        }
        cancel();
        final Toast toast = Toast.makeText(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, message,
                durationSecond > ToastConstants.DEFAULT_DURATION_SECOND ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, gravity == Gravity.CENTER ? 0 : 200);
        sToast = toast;
        toast.show();
    }
}
