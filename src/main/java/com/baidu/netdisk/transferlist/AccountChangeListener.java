/*
 * Reacts to account broadcasts by setting up or tearing down the netdisk service's schedulers. On
 * login, it asks the service to initialise them. On logout, it stops the refresh task, asks the
 * service to destroy the schedulers, clears transfer notifications, and turns off the P2P VIP
 * trial parameter.
 */
package com.baidu.netdisk.transferlist;

import android.content.Context;
import android.content.Intent;

import com.baidu.library.Key;
import com.baidu.library.P2P;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.transfer.task.RefreshTask;
import com.baidu.netdisk.util.NotificationUtil;

public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {
    
    public static final String TAG = "AccountChangeListener";
    
    @Override
    public void onLogin(Context context) {
        // The service is started only when the application instance exists, because the intent is
        // built from it.
        if (NetDiskApplication.getInstance() != null) {
            context.startService(new Intent(NetDiskApplication.getInstance(), NetdiskService.class)
                    .setAction("com.baidu.netdisk.ACTION_INITIAL_SCHEDULERS"));
        }
    }

    @Override
    public void onLogout(Context context) {
        RefreshTask.shutDown();
        // Unlike onLogin, this starts the service from the application instance rather than the
        // passed context.
        if (NetDiskApplication.getInstance() != null) {
            NetDiskApplication.getInstance().
                    startService(new Intent(NetDiskApplication.getInstance(), NetdiskService.class)
                            .setAction("com.baidu.netdisk.ACTION_DESTROY_SCHEDULERS"));
            NotificationUtil.cancelTransferNotifications(NetDiskApplication.getInstance());
        }
        // 退出账号时，关闭vip功能
        P2P.getInstance().setParameter(Key.VIP_TRY, "false");
    }

}
