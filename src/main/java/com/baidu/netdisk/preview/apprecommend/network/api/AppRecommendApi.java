/*
 * Fetches the recommended-app list from the server for one account. The constructor sets up the
 * base API with the account and a fallback interceptor, then attaches the account's cookie.
 * getRecommendAppList posts to the list endpoint and lets GetRecommendAppListParser turn the reply
 * into a response or an exception.
 */
package com.baidu.netdisk.preview.apprecommend.network.api;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.preview.apprecommend.network.model.GetRecommendAppListResponse;
import com.baidu.netdisk.preview.apprecommend.network.parser.GetRecommendAppListParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class AppRecommendApi extends BaseApi {

    public final static String TAG = "AppRecommendApi";

    public AppRecommendApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        // Requests built by this instance carry the cookie derived from bduss.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    public GetRecommendAppListResponse getRecommendAppList() throws KeyManagementException,
            UnrecoverableKeyException,
            NoSuchAlgorithmException,
            KeyStoreException,
            IOException,
            JSONException,
            RemoteException {

        String url = ServerUrl.getAppRecommendUrl() + "openapp/support/list";

        HttpParams params = new HttpParams();
        // The fixed appid is the only form parameter sent.
        params.add("appid", "250528");

        NetworkClient<GetRecommendAppListResponse> client = new NetworkClient<GetRecommendAppListResponse>();
        GetRecommendAppListResponse response;
        // The parser throws on malformed JSON or a nonzero errno instead of returning a response.
        response = client.execute(buildPostRequest(url, params), new GetRecommendAppListParser());
        return response;
    }
}
