/*
 * Single-method contract, served by the provider class named in @Caller, through which CookieUtils
 * turns a bduss into a cookie string.
 */
package com.baidu.netdisk.component.account.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Keep
@Caller("com.baidu.netdisk.component.provider.CookieUtilsProvider")
public interface CookieUtilsProviderGen {

    @CompApiMethod
    String getCookieByBduss(String bduss);
}
