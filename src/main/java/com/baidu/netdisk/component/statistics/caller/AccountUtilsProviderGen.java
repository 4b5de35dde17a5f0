/*
 * Contract that the proxy factory implements to reach the account provider named in @Caller. Each
 * @CompApiMethod is an exposed call, and @Keep stops code shrinking from removing the interface.
 */
package com.baidu.netdisk.component.statistics.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.component.provider.AccountUtilsProvider")
public interface AccountUtilsProviderGen {
    @CompApiMethod
    long getUk();

    @CompApiMethod
    String getUid();

    @CompApiMethod
    String getOsType();

    @CompApiMethod
    String getBduss();
}
