/*
 * Declares calls into the account component that check whether a status sync is needed, start one,
 * and add or remove listeners for status changes.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.account.provider.VipStatusManager")
@Keep
public interface VipStatusManagerGen {
    @CompApiMethod
    boolean needToSyncStatus();

    @CompApiMethod
    void syncStatus();

    @CompApiMethod
    void addOnVipStatusChangeListener(OnVipStatusChangeListener listener);

    @CompApiMethod
    void removeOnVipStatusChangeListener(OnVipStatusChangeListener listener);
}
