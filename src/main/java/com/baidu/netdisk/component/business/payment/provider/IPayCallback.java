/*
 * Receives a payment outcome as an integer code plus a message; PayCoreApi.doPay forwards it to
 * WalletProxy.doPay.
 */
package com.baidu.netdisk.component.business.payment.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

@Keep
@CallBack("com.baidu.netdisk.component.business.payment.provider.IPayCallback")
public interface IPayCallback {
    void onResult(int payResultCode, String message);
}
