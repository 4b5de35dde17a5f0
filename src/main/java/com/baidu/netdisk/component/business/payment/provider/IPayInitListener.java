/*
 * Listener that PayCoreApi.init passes to WalletProxy.initWallet2; it exposes login, a location
 * request answered through IGetLocationCallback, and startPage.
 */
package com.baidu.netdisk.component.business.payment.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

@Keep
@CallBack("com.baidu.netdisk.component.business.payment.provider.IPayInitListener")
public interface IPayInitListener {
    void login();

    void getCurrentLocation(IGetLocationCallback iGetLocationCallback);

    boolean startPage(String page);
}
