/*
 * Declares VIP status calls bound through @Caller to the named provider class. They register and
 * unregister OnVipStatusChangeListener objects, start a sync and ask whether one is needed.
 */
package com.baidu.netdisk.component.filesystem.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.account.provider.VipStatusManager")
@Keep
public interface VipStatusManagerGen {

    @CompApiMethod
    void addOnVipStatusChangeListener(OnVipStatusChangeListener paramOnVipStatusChangeListener);

    @CompApiMethod
    void removeOnVipStatusChangeListener(OnVipStatusChangeListener paramOnVipStatusChangeListener);

    @CompApiMethod
    void syncStatus();

    @CompApiMethod
    boolean needToSyncStatus();

}
