/*
 * Passed to PayCoreApiGen.init. It declares three methods: a page start that reports a boolean, a
 * login request, and a location request answered through an IGetLocationCallback.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.business.payment.provider.IPayInitListener")
@Keep
public interface IPayInitListener {
    boolean startPage(String param);
    void login();
    void getCurrentLocation(IGetLocationCallback param);
}
