/*
 * Forwards logout broadcasts to its OpenService, which queues an error callback job with state -3;
 * login events are ignored.
 */
package com.baidu.netdisk.open.service;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;

public class LogoutReceiver extends AbstractAccountChangeBroadcastReceiver {

    public static final String TAG = "LogoutReceiver";

    public OpenService mService;

    public LogoutReceiver(OpenService service) {
        mService = service;
    }

    /**
     * Login needs no action here.
     */
    @Override
    public void onLogin(Context context) {
    }

    @Override
    public void onLogout(Context context) {
        mService.postAccountEvent(-3);
    }
}
