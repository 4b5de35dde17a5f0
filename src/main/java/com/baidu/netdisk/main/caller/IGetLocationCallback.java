/*
 * A single-method callback that receives a BDLocation. IPayInitListener.getCurrentLocation takes
 * one as its parameter.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.location.BDLocation;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.business.payment.provider.IGetLocationCallback")
@Keep
public interface IGetLocationCallback {
    void onGetLocation(BDLocation location);
}
