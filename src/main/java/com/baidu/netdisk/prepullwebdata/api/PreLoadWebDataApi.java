/*
 * Performs one prefetch HTTP request for an account and returns the raw response body as a string.
 * The constructor sets up the base API with the account's bduss and uid and a fallback
 * interceptor, then attaches a cookie derived from the bduss. requestData builds a GET or POST
 * request and runs it through NetworkClient with PreLoadWebDataParser, so no JSON is decoded here.
 */
package com.baidu.netdisk.prepullwebdata.api;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.prepullwebdata.api.parser.PreLoadWebDataParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class PreLoadWebDataApi extends BaseApi {
    public static final String TAG = "PreLoadWebDataApi";

    public PreLoadWebDataApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        // The cookie is set before any request is built, so requests made later by requestData can
        // carry the account cookie.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    public String requestData(String url, boolean postRequest) throws KeyManagementException,
                                                  UnrecoverableKeyException,
                                                  NoSuchAlgorithmException,
                                                  KeyStoreException,
                                                  IOException,
                                                  JSONException,
                                                  RemoteException {

        // POST passes null as the second argument to buildPostRequest, so no extra parameters are
        // supplied here. Either branch returns whatever string the parser takes from the response.
        if (postRequest) { // Post请求
            NetworkClient<String> networkClient = new NetworkClient<String>();
            return networkClient.execute(buildPostRequest(url, null), new PreLoadWebDataParser());
        }
        // 常规Get请求
        NetworkClient<String> networkClient = new NetworkClient<String>();
        return networkClient.execute(buildGetRequest(url), new PreLoadWebDataParser());
    }
}
