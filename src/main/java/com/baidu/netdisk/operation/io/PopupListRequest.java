/*
 * Builds authenticated GET calls for operation activities. The constructor attaches a cookie
 * derived from the baiduId. fetchPopupList requests the activity list and decodes it with
 * PopupListParser, and reportAnalytics sends a GET to a caller-supplied URL without turning its
 * body into a result.
 */
package com.baidu.netdisk.operation.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 活动相关请求
 */

public class PopupListRequest extends BaseApi {

    public PopupListRequest(String baiduId, String accessToken) {
        super(baiduId, accessToken,
                new DefaultFallbackInterceptor());
        // The cookie is set once per instance, so every request built from this object carries the
        // same cookie.
        setCookie(CookieUtils.getCookieByBduss(baiduId));
    }

    /**
     * 获取活动列表
     */
    public PopupListResponse fetchPopupList()
            throws JSONException, KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, RemoteException {
        // The endpoint is the activity server base URL with "activityentry" appended directly; no
        // separator is inserted here.
        String url = ServerUrl.getActivityUrl() + "activityentry";
        return new NetworkClient<PopupListResponse>().execute(buildGetRequest(url), new PopupListParser());
    }

    /**
     * 上传运营数据
     */
    public void reportAnalytics(String url) throws JSONException,
            RemoteException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        // No parser is passed and the return value is ignored, so the caller learns only of thrown
        // exceptions.
        new NetworkClient<PopupListResponse>().execute(buildGetRequest(url, null), null);
    }
}
