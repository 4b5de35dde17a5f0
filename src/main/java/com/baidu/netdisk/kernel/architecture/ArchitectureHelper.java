package com.baidu.netdisk.kernel.architecture;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Small helpers of the screens and jobs.
 */
public class ArchitectureHelper {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** No notification is shown while the user has turned the app's notifications off. */
    public static boolean shouldSkipNotify(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
