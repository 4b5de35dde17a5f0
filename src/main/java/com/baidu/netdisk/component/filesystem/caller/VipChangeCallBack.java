/*
 * A callback type marked with @CallbackParam whose single method receives a Parcelable of
 * unspecified concrete type.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.os.Parcelable;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.VipChangeCallBack")
@Keep
public interface VipChangeCallBack {

    void notify(Parcelable paramParcelable);

}
