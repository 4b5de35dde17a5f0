/*
 * Client-side proxy that forwards listener and close calls to the IAdvertiseShowManageable exposed
 * by NetdiskService. An addOnShowListener call made while unconnected saves the listener and binds
 * the service; AdvertiseShowConnection later stores the remote manager and registers that
 * listener. showManager, listener and bound are guarded by synchronizing on mConnection, the lock
 * both classes share. Removing a listener also unbinds, so each remove ends the binding an earlier
 * add started.
 */
package com.baidu.netdisk.ui.advertise.manager;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.baidu.netdisk.advertise.io.model.Advertise;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.service.NetdiskService;

public class AdvertiseShowManager implements IAdvertiseShowManageable {
    public final static String TAG = "AdvertiseShowManager";
    public ServiceConnection mConnection;
    public Context mContext;
    public boolean bound;
    public IAdvertiseShowManageable showManager;
    public IOnAdvertiseShowListener listener;

    /**
     * The static accessors take the manager explicitly and give AdvertiseShowConnection access to
     * its state.
     */
    public static ServiceConnection getConnection(AdvertiseShowManager manager) {
        return manager.mConnection;
    }

    public static IAdvertiseShowManageable setShowManager(AdvertiseShowManager manager,
            IAdvertiseShowManageable showManager) {
        manager.showManager = showManager;
        return showManager;
    }

    public static IOnAdvertiseShowListener getListener(AdvertiseShowManager manager) {
        return manager.listener;
    }

    public static IAdvertiseShowManageable getShowManager(AdvertiseShowManager manager) {
        return manager.showManager;
    }

    public AdvertiseShowManager(Context context) {
        super();
        // The connection is created first because it doubles as the lock. The application context
        // keeps the binding from being tied to one Activity's lifetime.
        mConnection = new AdvertiseShowConnection(this);
        this.mContext = context.getApplicationContext();

    }

    /**
     * 注册当前的listener
     */
    @Override
    public void addOnShowListener(IOnAdvertiseShowListener listener) {
        synchronized (mConnection) {
            if (showManager == null) {
                // Only one pending listener is kept, so a second add before the connection arrives
                // replaces the first.
                this.listener = listener;
                if (mContext == null) {
                    return;
                }
                try {
                    // bindService returns false when the service cannot be bound. If a
                    // SecurityException is thrown, bound keeps its previous value.
                    bound = mContext.bindService(new Intent(mContext, NetdiskService.class),
                            mConnection, Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    DebugLog.w(TAG, "bindService failed", e);
                }
            } else {
                showManager.addOnShowListener(listener);
            }
        }

    }

    @Override
    public boolean removeOnShowListener(IOnAdvertiseShowListener listener) {
        // Not connected means nothing is registered, so removal reports success; a pending
        // binding is dropped so the listener is not handed over on connect.
        synchronized (mConnection) {
            if (showManager == null) {
                if (bound) {
                    try {
                        mContext.unbindService(mConnection);
                    } catch (IllegalArgumentException e) {
                        DebugLog.w(TAG, "removeOnShowListener", e);
                    }
                    bound = false;
                }
                return true;
            }
            // Once connected, the listener is removed remotely and the binding is dropped.
            // showManager is nulled so that a later add binds again.
            boolean isSuccess = showManager.removeOnShowListener(listener);
            if (bound) {
                DebugLog.d(TAG, "unbindService");
                try {
                    mContext.unbindService(mConnection);
                } catch (IllegalArgumentException e) {
                    DebugLog.w(TAG, "removeOnShowListener", e);
                }
                showManager = null;
            }
            return isSuccess;
        }
    }

    @Override
    public void closeAdvertise(Advertise advertise) {
        // When unconnected, the close request is only logged and dropped.
        if (showManager == null) {
            DebugLog.w(TAG, "closeAdvertise service not connected!");
            return;
        }
        synchronized (mConnection) {
            showManager.closeAdvertise(advertise);
        }
    }
}
