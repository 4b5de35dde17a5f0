/*
 * Handles account broadcasts for the image loader. Login only writes a debug log line, while
 * logout also empties the static StatisticsChannel.userId, which is shared state seen by any other
 * code that reads that field.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 账号信息改变监听器
 *
 */

public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {

    public static final String TAG = "AccountChangeListener";

    @Override
    public void onLogin(Context context) {
        KernelLog.DebugLog.i(TAG, "imageloader in");
    }

    @Override
    public void onLogout(Context context) {
        KernelLog.DebugLog.i(TAG, "imageloader logout");
        // 退出登录时清空用户标识
        StatisticsChannel.userId = "";
    }
}
