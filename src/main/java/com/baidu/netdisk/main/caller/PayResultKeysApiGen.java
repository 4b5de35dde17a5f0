/*
 * Supplies three payment-result key Strings. The getters take no arguments, so each value depends
 * only on the provider.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.component.business.payment.provider.PayResultKeysApi")
@Keep
public interface PayResultKeysApiGen {
    @CompApiMethod
    String getPayResultStatusKey();

    @CompApiMethod
    String getPayResultSuccessKey();

    @CompApiMethod
    String getPayResultDesKey();
}
