/*
 * Registers the app with WeChat through the shared WeChatShareHelper whenever this broadcast
 * arrives, and logs the registration result.
 */
package com.baidu.netdisk.lite.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;

/**
 * 接收到微信注册的广播事件，注册微信
 */
public class AppRegister extends BroadcastReceiver {
    /**
     * 接收到微信注册的广播事件，注册微信
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The registration call sits inside the log argument, so it runs before DebugLog.d whether
        // or not the message is written.
        DebugLog.d("AppRegister", "接收到微信注册的广播，并注册微信:"
                + WeChatShareHelper.getInstance().registerApp2());
    }
}
