/*
 * Callback that receives user data as a Parcelable. The receiver must cast it to the concrete type
 * it expects.
 */
package com.baidu.netdisk.main.caller;

import android.os.Parcelable;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.VipChangeCallBack")
@Keep
public interface VipChangeCallBack {

    void notify(Parcelable users);
}
