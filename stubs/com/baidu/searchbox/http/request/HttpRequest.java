/*
 * Stand-in for the searchbox HTTP library's request: an OkHttp request sent through the served
 * OkHttp client, with the cookie manager's cookies.
 */
package com.baidu.searchbox.http.request;

import com.baidu.searchbox.http.cookie.CookieManager;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpRequest {
    private final OkHttpClient client;
    private final String url;
    private final Map<String, String> headers;
    private final CookieManager cookieManager;
    private final int requestFrom;

    HttpRequest(Builder<?> builder) {
        this.client = builder.client;
        this.url = builder.url;
        this.headers = builder.headers;
        this.cookieManager = builder.cookieManager;
        this.requestFrom = builder.requestFrom;
    }

    abstract RequestBody body();

    public int getRequestFrom() {
        return requestFrom;
    }

    public Response executeSync() throws IOException {
        Request.Builder request = new Request.Builder().url(url).post(body());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        if (cookieManager != null) {
            String cookie = cookieManager.getCookie(url);
            if (cookie != null && !cookie.isEmpty()) {
                request.addHeader("Cookie", cookie);
            }
        }
        Response response = client.newCall(request.build()).execute();
        if (cookieManager != null) {
            cookieManager.storeCookie(url, response.headers("Set-Cookie"));
        }
        return response;
    }

    public abstract static class Builder<B extends Builder<B>> {
        final OkHttpClient client;
        String url;
        final Map<String, String> headers = new LinkedHashMap<String, String>();
        CookieManager cookieManager;
        int requestFrom;

        Builder(OkHttpClient client) {
            this.client = client;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B url(String url) {
            this.url = url;
            return self();
        }

        public B addHeader(String name, String value) {
            headers.put(name, value);
            return self();
        }

        public B cookieManager(CookieManager cookieManager) {
            this.cookieManager = cookieManager;
            return self();
        }

        public B requestFrom(int requestFrom) {
            this.requestFrom = requestFrom;
            return self();
        }

        public abstract HttpRequest build();
    }
}
