/*
 * Receives VIP change notices as a Parcelable and is registered through
 * LoginRegisterFacade.addVipChangeCallback.
 */
package com.baidu.netdisk.ufo.caller;

import android.os.Parcelable;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.VipChangeCallBack")
@Keep
public interface VipChangeCallBack {
    void notify(Parcelable messageTransData);
}
