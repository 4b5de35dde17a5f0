/*
 * Asks the PCS service whether the account has passed real-name verification, using credentials
 * and a bduss-derived cookie fixed at construction.
 */
package com.baidu.netdisk.account.io;

import com.baidu.netdisk.account.io.parser.CheckRealNameCertificationParser;
import com.baidu.netdisk.account.io.model.CheckRealNameCertificationResponse;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 校验百度账户是否已实名认证
 * 
 */
public class CheckRealNameCertificationApi extends BaseApi {
    public static final String TAG = "CheckRealNameCertificationApi";

    /**
     * As in AccountApi, the fallback interceptor and the cookie are set once per instance from the
     * given bduss.
     */
    public CheckRealNameCertificationApi(String bduss, String stoken) {
        super(bduss, stoken, new DefaultFallbackInterceptor());
        this.setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * The call blocks until the POST completes. Network, key, JSON and remote failures are thrown
     * rather than turned into a response.
     */
    public CheckRealNameCertificationResponse checkRealName() throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        // 校验百度账户是否已实名认证的URL地址
        String url = ServerUrl.getPcsBaseUrl() + "auth/check";
        // 构建访问校验百度账户是否已实名认证的HTTPS请求对象
        HttpRequest[] httpsPost = buildPostRequest(url, null);
        // 构建NetworkClient对象
        NetworkClient<CheckRealNameCertificationResponse> nc = new NetworkClient<>();

        // 构建解析返回的校验百度账户是否已实名认证的Json数据的解析器
        CheckRealNameCertificationParser parser = new CheckRealNameCertificationParser();
        // 通过NetworkClient获取解析好的返回数据
        CheckRealNameCertificationResponse response = nc.execute(httpsPost, parser);
        // The parsed response is returned as is; interpreting the certification result is left to
        // the caller.
        return response;
    }
}
