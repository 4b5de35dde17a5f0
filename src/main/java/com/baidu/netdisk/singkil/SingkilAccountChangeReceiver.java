/*
 * Receives account change broadcasts; on login it queues a bind status query with track VALUE_SIX
 * and the given context, and logout does nothing.
 */
package com.baidu.netdisk.singkil;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.base.service.BasicParam;

/**
 * 账号变更通知的广播事件接收器
 */
public class SingkilAccountChangeReceiver extends AbstractAccountChangeBroadcastReceiver {

    @Override
    public void onLogin(Context context) {
        // A null result receiver means the queued job finishes without reporting back to any
        // caller.
        BasicParam basicParam = new BasicParam(context, null);
        SingkilApiHelper.enqueueBindQuery(basicParam, SingkilConstants.VALUE_SIX);
    }

    @Override
    public void onLogout(Context context) {

    }

}
