/*
 * Result of AccountUtilsGen.getStoken: success or failure, each carrying a username string.
 */
package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.external.TplStokenCallback")
@Keep
public interface TplStokenCallback {
    void onFailure(String username);
    void onSuccess(String username);
}
