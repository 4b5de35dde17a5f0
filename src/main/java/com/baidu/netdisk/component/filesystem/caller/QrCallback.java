/*
 * A single-method callback marked with @CallbackParam that receives one boolean through onfinish.
 */
package com.baidu.netdisk.component.filesystem.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.QrCallback")
@Keep
public interface QrCallback {

    void onfinish(boolean paramBoolean);

}
