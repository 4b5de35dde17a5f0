/*
 * Handles broadcast intents and, for the permission notify action, logs the int extra
 * "key_notify_type" (0 when absent); null intents, null actions and other actions are ignored.
 */
package com.baidu.netdisk.ui.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * Logs the type of a received permission notify broadcast.
 */

public class PermissionNotifyReceiver extends BroadcastReceiver {

    public static final String TAG = "PermissionNotifyReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        if ("com.baidu.netdisk.permission.action.NOTIFY".equals(action)) {
            DebugLog.d(TAG, "receive permission notify broadcast type: "
                    + intent.getIntExtra("key_notify_type", 0));
        }
    }
}
