package com.baidu.netdisk.ui.vip;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.MemberExpiryKt;
import com.baidu.netdisk.account.provider.OnVipStatusChangeListener;
import com.baidu.netdisk.account.service.AccountServiceLauncher;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The VIP status of the signed-in account: syncs it from the server (the identity level the
 * is-vip job stores) and tells every registered listener the new level, or why the sync failed.
 * Listeners are kept for the process, since each caller makes its own manager.
 */
public class VipManager {
    private static final String TAG = "VipManager";
    private static final List<OnVipStatusChangeListener> LISTENERS =
            new CopyOnWriteArrayList<OnVipStatusChangeListener>();

    private final Context context;

    public VipManager(Context context) {
        this.context = context;
    }

    public void addOnVipStatusChangeListener(OnVipStatusChangeListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public void removeOnVipStatusChangeListener(OnVipStatusChangeListener listener) {
        LISTENERS.remove(listener);
    }

    /** The stored membership has run out, so the status the app holds may be stale. */
    public boolean needToSyncStatus() {
        return MemberExpiryKt.isMemberOverdue(AccountPrivilegeManager.INSTANCE);
    }

    /** Asks the server for the account's identity level; the listeners hear the answer. */
    public void syncStatus() {
        AccountServiceLauncher.checkVipStatus(context, new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == 1 && resultData != null) {
                    int level = resultData.getInt("com.baidu.netdisk.RESULT");
                    DebugLog.d(TAG, "vip status synced: " + level);
                    for (OnVipStatusChangeListener listener : LISTENERS) {
                        listener.onChange(level);
                    }
                } else if (resultCode == 2) {
                    boolean network = resultData != null && resultData.getBoolean("com.baidu.netdisk.ERROR_NETWORK");
                    int errorCode = resultData == null ? 0 : resultData.getInt("com.baidu.netdisk.ERROR");
                    for (OnVipStatusChangeListener listener : LISTENERS) {
                        listener.onSyncError(network, errorCode);
                    }
                }
            }
        });
    }
}
