/*
 * Fetches video advertisement data and video media info from URLs the caller already has. The
 * account's bduss sets the request cookie. Each method sends a GET with no parameters to the given
 * URL through a new NetworkClient and uses a matching parser to build its response model. The
 * overrides turn off base-URL appending and add no params, so the locate URL is not joined to a
 * base address.
 */
package com.baidu.netdisk.advertise.io;

import com.baidu.netdisk.advertise.io.model.GetVideoAdvertisementResponse;
import com.baidu.netdisk.advertise.io.model.GetVideoMediaInfoResponse;
import com.baidu.netdisk.advertise.io.parser.VideoAdvertisementParser;
import com.baidu.netdisk.advertise.io.parser.VideoMediaInfoParser;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class VideoAdvertiseApi extends BaseApi {

    public VideoAdvertiseApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        // The cookie is built from the same bduss given to the base class, which ties the instance
        // to that account.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    public GetVideoAdvertisementResponse getVideoAdvertisement(String locateUrl)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        NetworkClient<GetVideoAdvertisementResponse> client = new NetworkClient<>();

        // locateUrl is not checked here, so a null or empty value goes straight to the request
        // builder.
        HttpRequest[] request = buildGetRequest(locateUrl, null);
        return client.send(request, new VideoAdvertisementParser());
    }

    public GetVideoMediaInfoResponse getVideoMediaInfo(String locateUrl)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        NetworkClient<GetVideoMediaInfoResponse> client = new NetworkClient<>();

        HttpRequest[] request = buildGetRequest(locateUrl, null);
        // Unlike getVideoAdvertisement, this method calls sendWithExtra, which takes one more
        // argument after the parser.
        return client.sendWithExtra(request, new VideoMediaInfoParser(), "");
    }

    @Override
    public void setHttpRequest(final HttpRequest request) {
        // Both methods pass complete URLs, so base-URL appending is turned off.
        request.setAppendBaseUrl(false);
    }

    @Override
    public HttpParams handlerParams(HttpParams params) {
        // Returns null instead of the params it was given, so this API adds no parameters of its
        // own.
        return null;
    }
}
