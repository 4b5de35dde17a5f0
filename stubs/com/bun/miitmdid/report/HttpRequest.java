// Stand-in for the device identifier SDK (com.bun.miitmdid): device identity is not rebuilt and
// its stat server can't be had, so a request is built but never sent: execute() reports failure.
package com.bun.miitmdid.report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public interface StatCallback {
        void onFailure(Exception e, int errno, String errMsg);
    }

    public static final int ERRNO_NOT_SENT = -1;

    private final Map<String, String> params = new HashMap<String, String>();
    private String body;
    private String url;
    private StatCallback callback;

    public static HttpRequest create(Context context) {
        return new HttpRequest();
    }

    public HttpRequest setParams(Map<String, String> values) {
        params.clear();
        if (values != null) {
            params.putAll(values);
        }
        return this;
    }

    public HttpRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest setBody(String value) {
        body = value;
        return this;
    }

    public HttpRequest setUrl(String value) {
        url = value;
        return this;
    }

    public HttpRequest setCallback(StatCallback value) {
        callback = value;
        return this;
    }

    public void execute() {
        if (callback != null) {
            callback.onFailure(null, ERRNO_NOT_SENT, "not sent: " + url);
        }
    }
}
