/*
 * Reacts to account broadcasts through its receiver base class: on each login it initializes the
 * trade platform through the facade, passing along the context it received.
 */
package com.baidu.netdisk.tradeplatform;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;

/**
 * 监听用户登录退出，完成Trade模块初始化
 *
 */
public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {
    public static final String TAG = "AccountChangeListener";

    @Override
    public void onLogin(Context context) {
        TradeCommonApiFacade.initTradePlatform(context);
    }

    @Override
    public void onLogout(Context context) {
    }
}
