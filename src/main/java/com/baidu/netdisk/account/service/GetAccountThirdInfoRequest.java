/*
 * Fetches a user's third-party account info from the PCS server. The constructor hands the bduss
 * and uid to BaseApi with a fallback interceptor and sets a cookie derived from the same bduss.
 * getAccountThirdInfo then builds a GET request for the thirdinfo endpoint, and NetworkClient
 * sends it and parses the reply with GetAccountThirdInfoParser.
 */
package com.baidu.netdisk.account.service;

import com.baidu.netdisk.account.io.model.AccountThirdInfo;
import com.baidu.netdisk.account.io.parser.GetAccountThirdInfoParser;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class GetAccountThirdInfoRequest extends BaseApi {
    public GetAccountThirdInfoRequest(final String bduss, final String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        // The cookie comes from the same bduss given to the superclass, so session and cookie
        // refer to one login.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    public AccountThirdInfo getAccountThirdInfo() throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getPcsBaseUrl() + "account/thirdinfo";
        DebugLog.d("getAccountThirdInfo", "accountThirdInfo:URL:" + url);

        NetworkClient<AccountThirdInfo> client = new NetworkClient<AccountThirdInfo>();
        // Nothing is caught here, so TLS setup, network, JSON and server failures reach the caller
        // as the declared checked exceptions.
        return client.send(buildGetRequest(url), new GetAccountThirdInfoParser());
    }
}
