/*
 * Receives one success flag for the QR login requested through LoginRegisterFacade.loadQrLogin.
 */
package com.baidu.netdisk.ufo.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.QrCallback")
@Keep
public interface QrCallback {
    void onfinish(boolean isSuccess);
}
