/*
 * Asks the membership service for the status of files identified by fs ids, using the same
 * bduss-based credentials and cookie as PreviewApi, and returns the parsed
 * QueryUnzipStatusResponse.
 */
package com.baidu.netdisk.preview.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.preview.io.model.QueryUnzipStatusResponse;
import com.baidu.netdisk.preview.io.unzip.QueryUnzipStatusParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class UnzipStatusApi extends BaseApi {

    /**
     * bduss serves both as a BaseApi credential and as the source of the cookie sent with the
     * request.
     */
    public UnzipStatusApi(final String bduss, final String stoken) {
        super(bduss, stoken, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    public QueryUnzipStatusResponse queryUnzipStatus(String fsIds, String productId) throws
            KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {

        // The URL already carries method=filestatus in its query string; buildGetRequest adds the
        // HttpParams below.
        String memberCenterUrl = ServerUrl.getMembershipUrl() + "/activity/coupon?method=filestatus";

        HttpParams httpParams = new HttpParams();
        httpParams.add("fsid", fsIds);
        // productId is sent under the key path, not under a product key.
        httpParams.add("path", productId);

        return new NetworkClient<QueryUnzipStatusResponse>().execute(buildGetRequest(memberCenterUrl, httpParams), new QueryUnzipStatusParser());
    }

}
