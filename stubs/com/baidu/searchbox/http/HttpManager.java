/*
 * Stand-in for the searchbox HTTP library's entry: one served OkHttp client per process, and the
 * request builders on it. No cookie store is kept, so getCookieManager answers null.
 */
package com.baidu.searchbox.http;

import android.content.Context;

import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.http.request.PostBodyRequest;
import com.baidu.searchbox.http.request.PostByteRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpManager {
    private static HttpManager sDefault;
    private final OkHttpClient client;

    private HttpManager() {
        client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();
    }

    public static synchronized HttpManager getDefault(Context context) {
        if (sDefault == null) {
            sDefault = new HttpManager();
        }
        return sDefault;
    }

    public PostBodyRequest.PostBodyRequestBuilder postRequest() {
        return new PostBodyRequest.PostBodyRequestBuilder(client);
    }

    public PostByteRequest.PostByteRequestBuilder postByteRequest() {
        return new PostByteRequest.PostByteRequestBuilder(client);
    }

    public CookieManager getCookieManager(boolean init, boolean emptyAdapt) {
        return null;
    }
}
