/*
 * Builds and runs the bind query request. The constructor attaches the cookie derived from the
 * bduss. queryBindStatus then sends a GET to the singkil/bindquery path under the PCS base URL and
 * hands the response to SingkilBindQueryParser, which yields a SingkilResponse or throws.
 */
package com.baidu.netdisk.singkil;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.singkil.parser.SingkilBindQueryParser;
import com.baidu.netdisk.singkil.module.SingkilResponse;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 送卡中流Api类
 */
public class SingkilApi extends BaseApi {

    public static final String TAG = "SingkilApi";

    public SingkilApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * queryType is sent as the track parameter; a non-zero errno in the reply arrives as a
     * RemoteException from the parser, not as a returned object.
     */
    public SingkilResponse queryBindStatus(int queryType) throws IOException, JSONException, RemoteException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        String url = ServerUrl.getPcsBaseUrl() + "singkil/bindquery";
        final HttpParams params = new HttpParams();
        params.add("track", String.valueOf(queryType));
        params.add("needcheck", SingkilConstants.VALUE_YES);
        // localip is computed on every call from the account that is current at that moment, not
        // from the bduss and uid given to the constructor.
        params.add("localip", SingkilApiHelper.buildLocalIp());

        NetworkClient<SingkilResponse> networkClient = new NetworkClient<>();
        return networkClient.execute(buildGetRequest(url, params), new SingkilBindQueryParser());

    }
}
