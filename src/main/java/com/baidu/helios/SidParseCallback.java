/*
 * Bridge callback for requestSidList: it turns the returned JSON string into a SidList and posts
 * it to the ResultHandler, or forwards the error unchanged.
 */
package com.baidu.helios;

import android.os.Bundle;

import com.baidu.helios.bridge.BaseBridge;

public class SidParseCallback implements BaseBridge.OnGetResultCallback<String> {

    public final HeliosClient client;
    public final HeliosClient.ResultHandler handler;

    public SidParseCallback(HeliosClient client, HeliosClient.ResultHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onResult(String result, Bundle extra) {
        // parse returns null on any malformed element, so the user's onResult may receive null.
        HeliosClient.SidList sids = HeliosClient.SidList.parse(result);
        handler.deliverResult(sids, extra);
    }

    @Override
    public void onError(int errCode, Exception e, Bundle debugInfo) {
        handler.deliverError(errCode, e, debugInfo);
    }
}
