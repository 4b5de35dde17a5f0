/*
 * Declares the four account calls that AccountUtilsCaller forwards. @Caller names the provider
 * class that serves them, and @Keep stops code shrinking from removing the interface.
 */
package com.baidu.netdisk.component.account.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.component.provider.AccountUtilsProvider")
public interface AccountUtilsProviderGen {

    @CompApiMethod
    String getBduss();

    @CompApiMethod
    String getOsType();

    @CompApiMethod
    String getUid();

    @CompApiMethod
    long getUk();
}
