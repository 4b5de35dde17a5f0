/*
 * Declares one boolean query, keyed by a business name string, for the provider class named in
 * @Caller; @Keep keeps it from being shrunk or renamed.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.dynamic.main.provider.DynamicUtilApi")
@Keep
public interface DynamicUtilApiGen {

    @CompApiMethod
    boolean isDisablePluginByBusinessWithCache(String businessName);

}
