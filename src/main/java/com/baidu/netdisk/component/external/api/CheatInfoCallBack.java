/*
 * Answers HelperApiGen.queryAntiCheckInfo with either a map of string-keyed values or an integer
 * error code.
 */
package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

import java.util.Map;

@CallbackParam("com.baidu.netdisk.main.external.CheatInfoCallBack")
@Keep
public interface CheatInfoCallBack {
    void onSuccess(Map<String, Object> cheatInfo);
    void onFail(int errorCode);
}
