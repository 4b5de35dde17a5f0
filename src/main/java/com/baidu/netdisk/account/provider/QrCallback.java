/*
 * Callback that LoginRegister.loadQrLogin invokes with whether the login status changed.
 */
package com.baidu.netdisk.account.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

@Keep
@CallBack("com.baidu.netdisk.account.provider.QrCallback")
public interface QrCallback {
    void onfinish(boolean success);
}
