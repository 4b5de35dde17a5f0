/*
 * A result callback passed to the three-argument PayCoreApiGen.doPay; onResult receives an int pay
 * type and a String status code.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.business.payment.provider.IPayCallback")
@Keep
public interface IPayCallback {
    void onResult(int payType, String statusCode);
}
