/*
 * Declares the VIP status operations that VipStatusFacade forwards to. Only needToSyncStatus
 * returns a value, and the @Caller value is a provider name string.
 */
package com.baidu.netdisk.ufo.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.account.provider.VipStatusManager")
@Keep
public interface VipStatusManagerGen {
    @CompApiMethod
    void addOnVipStatusChangeListener(final OnVipStatusChangeListener listener);

    @CompApiMethod
    void removeOnVipStatusChangeListener(final OnVipStatusChangeListener listener);

    @CompApiMethod
    void syncStatus();

    @CompApiMethod
    boolean needToSyncStatus();
}
