/*
 * Callback contract for open-bduss loading that reports start, a JSON success or failure payload,
 * and finish as separate events.
 */
package com.baidu.netdisk.account.external;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

import org.json.JSONObject;

@Keep
@CallBack("com.baidu.netdisk.account.external.OpenBdussCallback")
public interface OpenBdussCallback {
    void openBdussLoadStart();

    void openBdussLoadSuccess(JSONObject obj);

    void openBdussLoadFailure(JSONObject obj);

    void openBdussLoadFinish();
}
