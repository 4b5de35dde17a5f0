/*
 * Sends the authenticated GET to the query-understanding endpoint and returns its parsed result.
 * The constructor attaches the fallback interceptor and a cookie built from the BDUSS. queryIntent
 * then builds the URL and parameters and lets NetworkClient run the request through
 * SearchResultParser.
 */
package com.baidu.netdisk.ui.search.service;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 语义接口使用
 */
public class SearchResultRequest extends BaseApi {
    public SearchResultRequest(final String bduss, final String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        // The cookie is set once here, so each request object stays bound to the credentials it
        // was built with.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    public SearchResultResponse queryIntent(final String query) throws JSONException, RemoteException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, IOException {
        // The path is appended to whatever host ServerUrl reports at call time.
        String url = ServerUrl.getPanHostUrl() + "/queryintent/queryunderstand";

        HttpParams params = new HttpParams();
        // A null or empty query leaves out the parameter instead of sending an empty value.
        if (!TextUtils.isEmpty(query)) {
            params.add("query", query);
        }

        SearchResultParser parser = new SearchResultParser();
        NetworkClient<SearchResultResponse> client = new NetworkClient<SearchResultResponse>();
        // The parser's JSON and I/O errors propagate to the caller alongside the declared network
        // and TLS exceptions.
        return client.execute(buildGetRequest(url, params), parser);
    }
}
