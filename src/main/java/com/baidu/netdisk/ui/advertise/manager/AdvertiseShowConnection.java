/*
 * Binding callback for AdvertiseShowManager. On connect it takes the IAdvertiseShowManageable out
 * of the NetdiskService binder, stores it in the manager and registers the listener the manager
 * kept while unconnected. On disconnect it clears that reference. Both callbacks lock on the
 * manager's connection object, the same lock the manager's own methods take.
 */
package com.baidu.netdisk.ui.advertise.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.service.NetdiskService;

public class AdvertiseShowConnection implements ServiceConnection {
    private final AdvertiseShowManager manager;

    public AdvertiseShowConnection(AdvertiseShowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, final IBinder service) {
        // A binder of any other type is ignored, which leaves the manager unconnected.
        if (!(service instanceof NetdiskService.ServiceBinder)) {
            return;
        }

        synchronized (manager.getConnection(manager)) {
            DebugLog.d(AdvertiseShowManager.class.getSimpleName(), "onServiceConnected");
            manager.setShowManager(manager, (IAdvertiseShowManageable) ((NetdiskService.ServiceBinder) service)
                    .getService(IAdvertiseShowManageable.class.getSimpleName()));

            // This hands over the listener saved by addOnShowListener while the binding was
            // pending.
            manager.getShowManager(manager).addOnShowListener(manager.getListener(manager));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (manager.getConnection(manager)) {
            DebugLog.d(AdvertiseShowManager.class.getSimpleName(), "onServiceDisconnected");
            manager.setShowManager(manager, null);
        }
    }
}
