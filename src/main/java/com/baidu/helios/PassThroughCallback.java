/*
 * Bridge callback for the oid and gaid queries: it relays the string result and extras, or the
 * error code, exception and debug info, unchanged to a ResultHandler, which runs the user's
 * callback on its looper.
 */
package com.baidu.helios;

import android.os.Bundle;

import com.baidu.helios.bridge.BaseBridge;

public class PassThroughCallback implements BaseBridge.OnGetResultCallback<String> {
    public final HeliosClient client;

    public final HeliosClient.ResultHandler handler;

    public PassThroughCallback(HeliosClient client, HeliosClient.ResultHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onResult(String result, Bundle extra) {
        handler.deliverResult(result, extra);
    }

    @Override
    public void onError(int errCode, Exception e, Bundle debugInfo) {
        handler.deliverError(errCode, e, debugInfo);
    }
}
