/*
 * Releases the StatisticsManager instance whenever a login broadcast arrives. On a logout
 * broadcast, it does nothing.
 */
package com.baidu.netdisk.statistics;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.stats.StatisticsManager;

/**
 * 账户变更Listener
 * 
 */
public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {

    @Override
    public void onLogin(Context context) {
        StatisticsManager.releaseInstance();
    }

    @Override
    public void onLogout(Context context) {
        // do nothing.
    }

}
