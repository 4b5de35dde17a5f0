/*
 * On login, sets the safe box and card package lock flags in personal config and commits them,
 * wipes the cached and stored second-password info, then queues a fresh status query; logout does
 * nothing.
 */
package com.baidu.netdisk.secondpwd;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.BaseApplication;

/**
 * <p>Description : 帐号登录、登出事件的广播接收器</p>
 */
public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {

    @Override
    public void onLogin(final Context context) {
        // 应用实例不存在时不处理
        if (BaseApplication.getInstance() == null) {
            return;
        }

        PersonalConfig.getInstance().putBoolean("safe_box_lock", true);
        PersonalConfig.getInstance().putBoolean("card_package_lock", true);
        PersonalConfig.getInstance().commit();

        // Clearing first resets the shared static cache and deletes the stored row, so reads made
        // before the queued query finishes see defaults rather than stale values.
        new SecondPwdInfoCatchHelper().clearCachedInfo();
        SafeBoxApiHelper.refreshSafeBoxStatus(new BasicParam(context, null));
    }

    @Override
    public void onLogout(Context context) {

    }
}
