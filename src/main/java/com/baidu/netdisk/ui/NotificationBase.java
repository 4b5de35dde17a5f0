/*
 * Holds integer notification codes and a shared NotificationManager, and sets up one default
 * low-importance channel. initialize() stores the manager in a static field and, on API 26 and
 * above, creates the default channel. createChannel() builds a NotificationChannel and calls
 * initialize() first if the manager is still null, so either method can be called first.
 */
package com.baidu.netdisk.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Notification codes and default notification channel setup.
 */
public class NotificationBase {

    public static final String TAG = "NotificationBase";

    /**
     * Calling createNotificationChannel again with this id does not add a duplicate channel.
     */
    public static final String DEFAULT_CHANNEL_ID = "100001";

    /**
     * The name users see for this channel in system notification settings.
     */
    public static final String CHANNEL_NAME = "网盘通知";

    public static final int PUSH_TO_DEVICE = 7001;

    /**
     * Plain distinct int constants; nothing in this class reads them.
     */
    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1013 = 1013;
    public static final int CODE_1015 = 1015;
    public static final int CODE_1016 = 1016;
    public static final int CODE_2000 = 2000;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2005 = 2005;
    public static final int CODE_3001 = 3001;
    public static final int CODE_4001 = 4001;
    public static final int CODE_10000 = 10000;
    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_60001 = 60001;
    public static final int CODE_60002 = 60002;
    public static final int CODE_70001 = 70001;
    public static final int CODE_16 = 16;
    public static final int CODE_3301 = 3301;
    public static final int CODE_3302 = 3302;
    public static final int CODE_3303 = 3303;
    public static final int CODE_5000 = 5000;
    public static final int CODE_6001 = 6001;
    public static final int CODE_7002 = 7002;
    public static final int CODE_8000 = 8000;
    public static final int CODE_8001 = 8001;
    public static final int CODE_9001 = 9001;

    public static final int CODE_3002 = 3002;

    public static final int CODE_1010 = 1010;
    public static final int CODE_1011 = 1011;
    public static final int CODE_1012 = 1012;

    public static final int CODE_20001 = 20001;

    public static final int CODE_30001 = 30001;
    public static final int CODE_41001 = 41001;
    public static final int CODE_41002 = 41002;
    public static final int CODE_55001 = 55001;
    public static final int CODE_55002 = 55002;
    public static final int CODE_56000 = 56000;
    public static final int CODE_57000 = 57000;
    public static final int CODE_3400 = 3400;

    /**
     * Unlike the codes above, this one is not final, so any caller can reassign it at runtime.
     */
    public static int FALLBACK_ID_40001 = 40001;

    /**
     * Null until initialize() runs; once set, it stays for the life of the process.
     */
    public static NotificationManager notificationManager;

    public static void initialize(Context context) {
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26, so older devices skip channel setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, DEFAULT_CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        }
    }

    /**
     * RequiresApi is only a lint check, not a runtime guard, so callers must check the API level
     * themselves.
     */
    @RequiresApi(api = 26)
    public static void createChannel(Context context, String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                importance);

        // initialize() sets the field before its own createChannel call, so that nested call sees
        // a non-null manager and does not recurse again. Example: createChannel(ctx, "x", name,
        // imp) with no manager creates the default channel first, then "x".
        if (notificationManager == null) {
            initialize(context);
        }
        notificationManager.createNotificationChannel(channel);
    }

}
