/*
 * Static facade over VipStatusManagerGen, fetched from the CommunicationManager's API factory on
 * every call, for listening to VIP status changes and triggering a status sync. A null provider
 * makes the listener methods and syncStatus do nothing and makes needToSyncStatus return false.
 */
package com.baidu.netdisk.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class VipStatusCaller {
    public VipStatusCaller() {
    }


    /**
     * With no provider the listener is never attached, so it gets no change notifications.
     */
    public static void addOnVipStatusChangeListener(OnVipStatusChangeListener listener) {
        VipStatusManagerGen vipStatusManagerGen =
                CommunicationManager.getInstance().getApiFactory().create(VipStatusManagerGen.class);
        if (vipStatusManagerGen != null) {
            vipStatusManagerGen.addOnVipStatusChangeListener(listener);
        }

    }

    public static void removeOnVipStatusChangeListener(OnVipStatusChangeListener listener) {
        VipStatusManagerGen vipStatusManagerGen =
                CommunicationManager.getInstance().getApiFactory().create(VipStatusManagerGen.class);
        if (vipStatusManagerGen != null) {
            vipStatusManagerGen.removeOnVipStatusChangeListener(listener);
        }

    }

    public static void syncStatus() {
        VipStatusManagerGen vipStatusManagerGen =
                CommunicationManager.getInstance().getApiFactory().create(VipStatusManagerGen.class);
        if (vipStatusManagerGen != null) {
            vipStatusManagerGen.syncStatus();
        }
    }

    /**
     * False also covers the missing-provider case, so a caller that runs syncStatus only on true
     * will skip syncing.
     */
    public static boolean needToSyncStatus() {
        VipStatusManagerGen vipStatusManagerGen =
                CommunicationManager.getInstance().getApiFactory().create(VipStatusManagerGen.class);
        if (vipStatusManagerGen != null) {
            return vipStatusManagerGen.needToSyncStatus();
        }
        return false;
    }
}
