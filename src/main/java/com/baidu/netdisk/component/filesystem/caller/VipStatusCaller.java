/*
 * Static wrappers over a VipStatusManagerGen implementation, looked up through the communication
 * layer on every call. Listeners are added and removed through it. needToSyncStatus reports
 * whether syncStatus should be called. When no implementation is available, the void methods do
 * nothing and the query returns false.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * VIP状态相关接口
 */
public final class VipStatusCaller {
    public VipStatusCaller() {
    }

    /**
     * 添加监听，当VIP状态变化时收到回调
     * @param vipStatusChangeListener 状态监听回调
     */
    public static void addOnVipStatusChangeListener(OnVipStatusChangeListener vipStatusChangeListener) {
        VipStatusManagerGen vipStatusManagerGen = CommunicationManager.getInstance().getApiFactory().create(VipStatusManagerGen.class);
        // With no implementation, the listener is silently not registered, so it will never
        // receive a callback.
        if (vipStatusManagerGen != null) {
            vipStatusManagerGen.addOnVipStatusChangeListener(vipStatusChangeListener);
        }
    }

    /**
     * 删除监听
     * @param vipStatusChangeListener 状态监听回调
     */
    public static void removeOnVipStatusChangeListener(OnVipStatusChangeListener vipStatusChangeListener) {
        VipStatusManagerGen vipStatusManagerGen = CommunicationManager.getInstance().getApiFactory().create(VipStatusManagerGen.class);
        if (vipStatusManagerGen != null) {
            vipStatusManagerGen.removeOnVipStatusChangeListener(vipStatusChangeListener);
        }
    }

    /**
     * 是否需要同步VIP状态
     */
    public static boolean needToSyncStatus() {
        VipStatusManagerGen vipStatusManagerGen = CommunicationManager.getInstance().getApiFactory().create(VipStatusManagerGen.class);
        if (vipStatusManagerGen != null) {
            return vipStatusManagerGen.needToSyncStatus();
        }

        // A missing implementation reads as "no sync needed", so callers that check this before
        // syncStatus will skip syncing.
        return false;
    }

    /**
     * 同步VIP状态
     */
    public static void syncStatus() {
        VipStatusManagerGen vipStatusManagerGen = CommunicationManager.getInstance().getApiFactory().create(VipStatusManagerGen.class);
        if (vipStatusManagerGen != null) {
            // Nothing happens here when no implementation is found.
            vipStatusManagerGen.syncStatus();
        }
    }
}
