/*
 * Turns account broadcasts into subclass callbacks: onReceive matches the intent action against
 * the BroadcastParams login and logout actions and calls onLogin or onLogout. Any other action,
 * relogin included, is ignored.
 */
package com.baidu.netdisk.account.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class AbstractAccountChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent has no action to compare, so it is dropped before getAction is called.
        if (intent == null) {
            return;
        }
        if (BroadcastParams.ACTION_LOGIN.equals(intent.getAction())) {
            onLogin(context);
        } else if (BroadcastParams.ACTION_LOGOUT.equals(intent.getAction())) {
            onLogout(context);
        }
    }

    /**
     * 登录
     */
    public abstract void onLogin(Context context);

    /**
     * 退出登录
     */
    public abstract void onLogout(Context context);
}
