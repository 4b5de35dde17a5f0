/*
 * Wraps one membership request that grants the signed-in user the permanent offline-download
 * product. The constructor binds the credentials and a fallback interceptor, then sets a cookie
 * derived from the bduss. The grant method then builds a GET request against the REST base URL and
 * parses the response as an array.
 */
package com.baidu.netdisk.share.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.api.PresentOfflineDownloadPrivilegeParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 离线下载
 */
public class OfflineDownloadApi extends BaseApi {

    public static final String TAG = "OfflineDownloadApi";

    public OfflineDownloadApi(final String bduss,final String stoken) {
        super(bduss,stoken,new DefaultFallbackInterceptor());
        // The cookie is set once, at construction, so every request later built by this instance
        // carries it.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * 赠送用户“离线下载特权”，只限定离线下载的特权。
     */
    public void presentOfflineDownloadProduct() throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // The method and product name are fixed in the query string, so no caller input changes
        // what is granted.
        String url = ServerUrl.getRestUrl() + "2.0/membership/product?method=present&product_name=offlinedl_permanent";
        NetworkClient client = new NetworkClient();
        // Nothing from the parse is returned; the caller learns of failure only through the
        // declared exceptions.
        client.parseArray(buildGetRequest(url),new PresentOfflineDownloadPrivilegeParser());
    }
}
