/*
 * Callback contract for login and logout events, each carrying a call id and a sequence number.
 */
package com.baidu.netdisk.account.external;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

@Keep
@CallBack("com.baidu.netdisk.account.external.AccountChangeCallback")
public interface AccountChangeCallback {
    void onLogin(String callId, int theSeq);

    void onLogout(String callId, int theSeq);
}
