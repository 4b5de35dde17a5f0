/*
 * Sends one file's description to the video appeal check endpoint as a POST and parses the reply
 * into an AppealInfoResponse. The constructor passes the credentials and a fallback interceptor to
 * BaseApi, then stores a cookie derived from bduss through setCookie. checkAppeal builds the form
 * parameters and wraps the single item in a JSON array. NetworkClient then executes the request
 * and hands the body to AppealVideoParser.
 */
package com.baidu.netdisk.appeal.model;

import android.text.TextUtils;

import com.baidu.netdisk.appeal.parser.AppealVideoParser;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppealVideoApi extends BaseApi {
    public static final String TAG = "AppealVideoApi";

    public AppealVideoApi(String bduss, String ptoken) {
        super(bduss, ptoken, new DefaultFallbackInterceptor());
        String feedbackCookie = CookieUtils.getCookieByBduss(bduss);
        setCookie(feedbackCookie);
    }

    /**
     * appeal_channel is added only when it is non-empty. files_info is always present and always
     * holds exactly one element, so item "abc" is sent as ["abc"].
     */
    public AppealInfoResponse checkAppeal(String appealChannel, String item) throws JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        String url = ServerUrl.getPcsBaseUrl() + "videoappeal/check";
        HttpParams httpParams = new HttpParams();
        if (!TextUtils.isEmpty(appealChannel)) {
            httpParams.add("appeal_channel", appealChannel);
        }
        List<String> list = new ArrayList<>();
        list.add(item);
        // Only the array's string form is sent, so the server receives the item already quoted and
        // escaped as JSON.
        JSONArray jsonObject = new JSONArray(list);
        httpParams.add("files_info", jsonObject.toString());

        NetworkClient<AppealInfoResponse> client = new NetworkClient<>();
        // Network, TLS and parsing failures are not caught here. They reach the caller as the
        // declared checked exceptions.
        return client.execute(buildPostRequest(url, httpParams), new AppealVideoParser());

    }
}
