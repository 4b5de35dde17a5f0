/*
 * Reacts to account-change broadcasts: each login starts device registration and binding through a
 * new BindDeviceHelper, while logout does nothing.
 */
package com.baidu.netdisk.device.devicepush;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;

/**
 * 监听用户切换账号
 */
public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {
    
    public static final String TAG = "AccountChangeListener" ;

    @Override
    public void onLogin(Context context) {
        /**
         * 注册设备
         */
        new BindDeviceHelper().registerAndBind() ;
    }

    @Override
    public void onLogout(Context context) {
    }
}
