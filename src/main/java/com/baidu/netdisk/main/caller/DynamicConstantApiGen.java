/*
 * Declares three int getters that a caller uses to reach values held by the provider class named
 * in @Caller; there is no implementation here.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.dynamic.main.provider.DynamicConstantApi")
@Keep
public interface DynamicConstantApiGen {

    @CompApiMethod
    int getDynamicPluginStatusFaild();

    @CompApiMethod
    int getDisableInstallPluginByBusiness();

    @CompApiMethod
    int getDisableDownloadPluginByBusiness();

}
