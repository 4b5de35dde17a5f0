/*
 * A single-method callback passed to LoginRegisterGen.loadQrLogin; onfinish receives a boolean.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.QrCallback")
@Keep
public interface QrCallback {
    void onfinish(boolean isOk);
}
