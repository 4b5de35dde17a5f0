/*
 * Stand-in for the P2P SDK's message router: a JSON message whose "type" is "network_check" goes
 * to the network-check callback, every other message to the task callback.
 */
package com.baidu.library;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackParser {
    private volatile CallbackInterface callback;
    private volatile NetworkCheckCbInterface networkCheckCallback;

    public void setCallback(CallbackInterface callback) {
        this.callback = callback;
    }

    public void setNetworkCheckCallback(NetworkCheckCbInterface networkCheckCallback) {
        this.networkCheckCallback = networkCheckCallback;
    }

    public void callbackMsg(String msg) {
        String type = null;
        try {
            type = new JSONObject(msg).optString("type", null);
        } catch (JSONException | NullPointerException e) {
            Logger2.logException("callback message is not JSON: ", e);
        }
        if ("network_check".equals(type)) {
            if (networkCheckCallback != null) {
                networkCheckCallback.onNetworkCheckResult(msg);
            }
        } else if (callback != null) {
            callback.onCallback(msg);
        }
    }
}
