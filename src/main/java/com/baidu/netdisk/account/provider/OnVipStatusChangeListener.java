/*
 * Listener with two callbacks: one takes a new VIP status integer, the other a sync error flag and
 * its code.
 */
package com.baidu.netdisk.account.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

@Keep
@CallBack("com.baidu.netdisk.account.provider.OnVipStatusChangeListener")
public interface OnVipStatusChangeListener {
    void onChange(int vipStatus);
    void onSyncError(boolean serverError, int errorCode);
}
