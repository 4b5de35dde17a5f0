/*
 * Sends GET requests to the advertising platform for one signed-in account. The constructor passes
 * the account values to the base class and sets a cookie from bduss. Each request method fills an
 * HttpParams, builds the request with the inherited buildGetRequest and hands it to a new
 * NetworkClient together with a parser for that reply. The tab and position queries share the URL
 * from NetworkUrls.getAdvertiseUrl and differ in the "m" value they send, while callback requests
 * go to whatever URL the caller supplies.
 */
package com.baidu.netdisk.advertise.io;

import android.content.ContentProviderOperation;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.advertise.io.model.Advertise;
import com.baidu.netdisk.advertise.io.parser.AdvertiseInfoParser;
import com.baidu.netdisk.advertise.io.parser.AdvertisesTabParser;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.NetworkUrls;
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
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 与广告平台交互的api。
 */
public class AdvertiseApi extends BaseApi {

    public static final String TAG = "AdvertiseApi";

    public static final String PLATFORM_ANDROID = "android";

    /**
     * Values for the "m" parameter, which picks a tab-bar query or a single-position query on the
     * shared advertise URL.
     */
    public static final String TAB_TYPE = "tab";
    public static final String POS_TYPE = "pos";

    public AdvertiseApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        // The cookie comes from the same bduss that was handed to the base class, so one instance
        // serves one account.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * 获取tab广告栏信息。
     */
    public Pair<String, ArrayList<ContentProviderOperation>> getTabAdvertise(
            final String version, final String bduss, String uk,
            final int i, final int j, String uid)
            throws JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, IOException {
        // Both query methods use this one URL, and only the "m" value they add tells the two
        // queries apart.
        String url = NetworkUrls.getAdvertiseUrl();
        HttpParams params = new HttpParams();
        params.add("m", TAB_TYPE);
        params.add("s", bduss);
        params.add("w", String.valueOf(i));
        params.add("h", String.valueOf(j));
        params.add("d", PLATFORM_ANDROID);
        // uk and uid are optional: a null or empty value leaves the key out entirely instead of
        // sending it blank. Here uid goes under the key "i".
        if (!TextUtils.isEmpty(uk)) {
            params.add("uk", uk);
        }
        params.add("v", version);
        if (!TextUtils.isEmpty(uid)) {
            params.add("i", uid);
        }
        NetworkClient<Pair<String, ArrayList<ContentProviderOperation>>> client =
                new NetworkClient<>();
        HttpRequest[] request = buildGetRequest(url, params);

        // AdvertisesTabParser turns the reply into a pair of a string and a list of
        // ContentProviderOperation, and that pair is returned unchanged.
        return client.send(request, new AdvertisesTabParser());
    }

    /**
     * 获取某一广告位的广告信息。
     */
    public Advertise getPosAdvertise(final String pos, final String uid, String bduss,
            final int i, final int j, String version, boolean multi, String uk)
            throws JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, IOException {
        String url = NetworkUrls.getAdvertiseUrl();
        HttpParams params = new HttpParams();
        params.add("m", POS_TYPE);
        params.add("p", pos);
        params.add("s", bduss);
        params.add("w", String.valueOf(i));
        params.add("h", String.valueOf(j));
        // The boolean is encoded as "1" or "0", so the key is always present.
        params.add("multi", multi ? "1" : "0");
        // version, uid and uk are each added only when non-empty, under the keys "d", "a" and
        // "uk". A null or empty value sends nothing for that key.
        if (!TextUtils.isEmpty(version)) {
            params.add("d", version);
        }
        if (!TextUtils.isEmpty(uid)) {
            params.add("a", uid);
        }
        if (!TextUtils.isEmpty(uk)) {
            params.add("uk", uk);
        }
        NetworkClient<Advertise> client = new NetworkClient<>();
        HttpRequest[] request = buildGetRequest(url, params);

        // AdvertiseInfoParser reads the reply into a single Advertise for the requested position.
        return client.send(request, new AdvertiseInfoParser());
    }

    /**
     * 请求给定的回调地址。
     */
    public void sendAdvertiseCallback(String url) throws JSONException, RemoteException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        NetworkClient<Void> client = new NetworkClient<>();
        // The callback URL is used with null params, so nothing is added to it here.
        HttpRequest[] request = buildGetRequest(url, null);

        // No parser is given and the method returns nothing, so a caller learns of a failure only
        // through the declared exceptions.
        client.send(request, null);
    }
}
