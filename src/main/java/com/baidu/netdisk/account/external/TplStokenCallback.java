/*
 * Callback contract for stoken lookups that receives either the token string or a failure reason.
 */
package com.baidu.netdisk.account.external;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

@Keep
@CallBack("com.baidu.netdisk.account.external.TplStokenCallback")
public interface TplStokenCallback {
    void onSuccess(String stoken);
    void onFailure(String reason);
}
