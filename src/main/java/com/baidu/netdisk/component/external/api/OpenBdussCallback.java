/*
 * Reports the stages of AccountUtilsGen.getOpenBduss: start and finish markers, plus either a
 * success result or a failure error as a JSON object.
 */
package com.baidu.netdisk.component.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

import org.json.JSONObject;

@CallbackParam("com.baidu.netdisk.account.external.OpenBdussCallback")
@Keep
public interface OpenBdussCallback {
    void openBdussLoadFinish();
    void openBdussLoadStart();
    void openBdussLoadSuccess(JSONObject result);
    void openBdussLoadFailure(JSONObject errObj);
}
