/*
 * Callback that LoginRegister.addVipChangeCallback passes to AccountManager; it receives the VIP
 * data as a Parcelable.
 */
package com.baidu.netdisk.account.provider;

import android.os.Parcelable;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

@Keep
@CallBack("com.baidu.netdisk.account.provider.VipChangeCallBack")
public interface VipChangeCallBack {
    void notify(Parcelable vip);
}
