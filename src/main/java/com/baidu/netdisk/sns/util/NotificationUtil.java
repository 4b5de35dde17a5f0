package com.baidu.netdisk.sns.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.netdisk.business.extension.FormatKtKt;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;

import kotlin.Pair;

/**
 * Small helpers of the sns module: the notification manager, density and size formatting, and
 * network state. Not the transfer notifications of com.baidu.netdisk.util.NotificationUtil.
 */
public class NotificationUtil {

    public static final NetworkHelper helper = new NetworkHelper();
    public static final NetworkHelper networkHelper = helper;

    public static NotificationManager getNotificationManager() {
        Context context = BaseApplication.getInstance();
        return context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static class DensityUtils {
        public static int dip2px(Context context, float dp) {
            return DisplayUtils.dip2px(context, dp);
        }
    }

    public static class SizeFormatter {
        /** {value, unit}; precise keeps two decimals instead of one. */
        public static String[] formatSizeParts(long size, boolean precise) {
            Pair<String, String> parts = FormatKtKt.formatSizeParts(size, precise ? 2 : 1);
            return new String[]{parts.getFirst(), parts.getSecond()};
        }
    }

    public static class SnsShareUtil {
        /**
         * A notification whose tap sends a broadcast leaves the status bar open, so it is closed
         * here once the app is brought to the front.
         */
        @SuppressWarnings("deprecation")
        public static void handleNotificationClick(Context context) {
            if (context == null) {
                return;
            }
            try {
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            } catch (SecurityException ignored) {
                // Newer systems let only the foreground app close the panel.
            }
        }
    }

    public static class NetworkHelper {
        private static NetworkInfo activeNetwork(Context context) {
            if (context == null) {
                return null;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        }

        public boolean isNetworkConnected(Context context) {
            NetworkInfo info = activeNetwork(context);
            return info != null && info.isConnected();
        }

        public boolean isNetworkAvailable(Context context) {
            NetworkInfo info = activeNetwork(context);
            return info != null && info.isAvailable();
        }

        public boolean isWifiConnected(Context context) {
            NetworkInfo info = activeNetwork(context);
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }
}
