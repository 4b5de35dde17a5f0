/*
 * A listener with two methods: onSyncError gets a flag and an int code, and onChange gets an int
 * status.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.OnVipStatusChangeListener")
@Keep
public interface OnVipStatusChangeListener {
    void onSyncError(boolean flag, int code);

    void onChange(int status);
}
