/*
 * Adapts Api's single-GET construction to the interceptor's Builder contract. newArray sizes the
 * result array and parseItem builds one GET request per URL. Every item is built from
 * params.copy() instead of the shared params object, so handlerParams never runs on the caller's
 * instance.
 */
package com.baidu.netdisk.network;

import androidx.annotation.NonNull;

import com.baidu.netdisk.network.interceptor.IFallbackInterceptor;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.HttpRequest;

import org.json.JSONException;

public class ApiGetBuilder implements IFallbackInterceptor.Builder<HttpRequest> {

    private final Api api;
    /**
     * May be null; in that case each item passes null on to handlerParams.
     */
    private final HttpParams params;

    public ApiGetBuilder(Api api, HttpParams params) {
        this.api = api;
        this.params = params;
    }

    @NonNull
    @Override
    public HttpRequest[] newArray(int size) {
        return newRequestArray(size);
    }

    @NonNull
    @Override
    public HttpRequest parseItem(@NonNull String itemUrl) throws JSONException {
        return createSingleGetRequest(itemUrl);
    }

    @NonNull
    public HttpRequest[] newRequestArray(int size) {
        return new HttpRequest[size];
    }

    @NonNull
    public HttpRequest createSingleGetRequest(@NonNull String itemUrl) throws JSONException {
        // The null check must come first because copy() is called on params.
        return api.buildSingleGetRequest(itemUrl, (params == null ? null : params.copy()));
    }

}
