/*
 * Broadcast receiver that, on any broadcast it receives, registers the app with WeChat through the
 * shared share helper.
 */
package com.baidu.netdisk.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;

/**
 * Wx register app
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The log line includes the value returned by registerApp2.
        DebugLog.d("AppRegister", "接收到微信注册的广播，并注册微信:"
                + WeChatShareHelper.getInstance().registerApp2());
    }
}
