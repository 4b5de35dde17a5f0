/*
 * Builds requests for the share and personal-cloud endpoints on behalf of one account, and hands
 * each request to a NetworkClient together with a parser that turns the JSON reply into a result
 * or an exception. The constructor fixes the bduss, the ptoken and a cookie derived from the
 * bduss, and every later call on the instance reuses them. Each method assembles its URL and
 * HttpParams, picks a GET or POST request and returns whatever its parser returns. A reply with a
 * non-zero errno is thrown as the exception built by ServiceErrorHandler instead of being
 * returned.
 */
package com.baidu.netdisk.share.personalinfo.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;
import com.baidu.netdisk.share.personalinfo.io.parser.SharelinkCountParser;
import com.baidu.netdisk.share.personalinfo.io.parser.PersonSignatureParser;
import com.baidu.netdisk.share.personalinfo.io.parser.UserInfoParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 与分享个人信息相关API，包括：个性签名，生日，获取用户相关信息
 */
public class PersonalInfoApi extends BaseApi {

    /**
     * The cookie comes from the same bduss that is passed to BaseApi, so the credentials and the
     * cookie always name the same account.
     */
    public PersonalInfoApi(String bduss, String ptoken) {
        super(bduss, ptoken, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * Sends a GET with uk, shareid and type=1 to the share autoincre endpoint.
     * SharelinkCountParser only ever returns true or throws, so this result is never false and
     * callers learn of failure only through the declared exceptions.
     */
    public boolean queryAutoIncre(String creatorUk, String surl) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getShareUrl() + "autoincre";
        HttpParams httpParams = new HttpParams();
        httpParams.add("uk", creatorUk);
        httpParams.add("shareid", surl);
        httpParams.add("type", "1");

        NetworkClient<Boolean> clientConnector = new NetworkClient<Boolean>();
        return clientConnector.execute(buildGetRequest(url, httpParams), new SharelinkCountParser());
    }


    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo(String queryUk) throws KeyManagementException,
            UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        // POSTs query_uk to user/getinfo. UserInfoParser returns only the nested userInfo field of
        // the reply, after it has checked that errno is 0.
        String url = ServerUrl.getPcloudUrl() + "user/getinfo";
        HttpParams httpParams = new HttpParams();
        httpParams.add("query_uk", queryUk);

        NetworkClient<UserInfo> clientConnector = new NetworkClient<UserInfo>();
        return clientConnector.execute(buildPostRequest(url, httpParams), new UserInfoParser());
    }

    /**
     * 添加个性签名
     */
    public DefaultResponse editInfo(String inData, String action) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // Sends the signature text as intro together with the caller's action value. Because the
        // reply goes through PersonSignatureParser, an unparseable or empty body ends as a
        // JSONException and a non-zero errno as a thrown service exception.
        String url = ServerUrl.getPcloudUrl() + "user/editinfo";
        HttpParams httpParams = new HttpParams();
        httpParams.add("intro", inData);
        httpParams.add("action", action);

        NetworkClient<DefaultResponse> clientConnector = new NetworkClient<DefaultResponse>();
        return clientConnector.execute(buildPostRequest(url, httpParams),
                new PersonSignatureParser());
    }

    public DefaultResponse setBirthday(String birthday) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        // Uses the same user/editinfo endpoint and parser as editInfo, but selects the operation
        // with method=setBirthday instead of an action value. The birthday string is sent as
        // given, with no format check here.
        String url = ServerUrl.getPcloudUrl() + "user/editinfo";
        HttpParams httpParams = new HttpParams();
        httpParams.add("method", "setBirthday");
        httpParams.add("birthday", birthday);

        NetworkClient<DefaultResponse> clientConnector = new NetworkClient<DefaultResponse>();
        return clientConnector.execute(buildPostRequest(url, httpParams),
                new PersonSignatureParser());
    }
}
