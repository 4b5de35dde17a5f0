/*
 * Callback notified on login and on logout, each time with the uid and login type that were in
 * effect before the change.
 */
package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.external.AccountChangeCallback")
@Keep
public interface AccountChangeCallback {
    void onLogin(String previousUid, int previousLoginType);
    void onLogout(String previousUid, int previousLoginType);
}
