/*
 * Reacts to account broadcasts. Login asks the advertise service for the tab list, and logout
 * removes the stored tab version from global config so no version carries over to the next
 * account.
 */
package com.baidu.netdisk.ui.advertise.manager;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.advertise.service.AdvertiseServiceLauncher;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;

public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {
    public static final String TAG = "AccountChangeListener";

    @Override
    public void onLogin(Context context) {
        DebugLog.d(TAG, "onLogin, get advertises tab!");
        AdvertiseServiceLauncher.requestAdvertisesTab(context, null, false);
    }

    @Override
    public void onLogout(Context context) {
        DebugLog.d(TAG, "onLogout, clear advertise tab version!");
        GlobalConfig.getInstance().remove("KEY_ADVERTISES_TAB_VERSION");
        GlobalConfig.getInstance().asyncCommit();
    }
}
