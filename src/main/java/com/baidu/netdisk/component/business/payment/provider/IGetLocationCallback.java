/*
 * Single-method callback that receives a BDLocation; IPayInitListener.getCurrentLocation takes one
 * of these as its argument.
 */
package com.baidu.netdisk.component.business.payment.provider;

import androidx.annotation.Keep;

import com.baidu.location.BDLocation;
import com.baidu.netdisk.component.annotation.communication.CallBack;

@Keep
@CallBack("com.baidu.netdisk.component.business.payment.provider.IGetLocationCallback")
public interface IGetLocationCallback {
    void onGetLocation(BDLocation bdLocation);
}
