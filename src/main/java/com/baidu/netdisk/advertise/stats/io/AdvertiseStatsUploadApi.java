/*
 * Sends one signed count upload as an HTTP POST. The signature and fixed method and platform
 * values go into the query string of the advertise URL, the count text goes into the body, and
 * UploadStatisticsParser turns the reply into true or false.
 */
package com.baidu.netdisk.advertise.stats.io;

import com.baidu.netdisk.advertise.stats.io.parser.UploadStatisticsParser;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.NetworkUrls;
import com.baidu.netdisk.component.statistics.caller.CookieCallerFacade;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class AdvertiseStatsUploadApi extends BaseApi{

    public static final String TAG = "AdvertiseApi";

    public static final String PLATFORM = "android";
    public static final String COUNT_PARAM = "count";

    /**
     * The same bduss serves both the base API and the cookie lookup, so the request and its cookie
     * belong to one session value.
     */
    public AdvertiseStatsUploadApi(String bduss, String deviceId) {
        super(bduss, deviceId, new DefaultFallbackInterceptor());
        setCookie(CookieCallerFacade.getCookieByBduss(bduss));
    }


    public boolean uploadCount(String signature, String countString) throws JSONException, RemoteException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {

        HttpParams getParams = new HttpParams();
        getParams.add("m", COUNT_PARAM);
        getParams.add("s", signature);
        getParams.add("d", PLATFORM);

        String advertiseUrl = NetworkUrls.getAdvertiseUrl();

        // Joins the query: a URL without ? gets ?, one that already has a query gets &, and one
        // ending in ? gets nothing. So /p becomes /p? and /p?a=1 becomes /p?a=1& before the
        // parameters are appended.
        if (!advertiseUrl.contains("?")) {
            advertiseUrl += "?";
        }else if (!advertiseUrl.endsWith("?")){
            advertiseUrl += "&";
        }

        advertiseUrl += getParams.toString();


        HttpParams postParams = new HttpParams();
        postParams.add(COUNT_PARAM, countString);

        return new NetworkClient<Boolean>().send(buildPostRequest(advertiseUrl, postParams),
                new UploadStatisticsParser());
    }

}
