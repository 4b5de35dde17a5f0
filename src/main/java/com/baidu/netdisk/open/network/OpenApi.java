/*
 * Client for the open-app authorization endpoint. The constructor hands the session tokens to
 * BaseApi with a fallback interceptor and sets a cookie built from bduss. fetchAuthResult posts
 * the app's identity and the requested module types to openapp/auth under the PCS base URL.
 * AuthenticateParser then decodes the reply into an AuthResult.
 */
package com.baidu.netdisk.open.network;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.open.model.AppInfo;
import com.baidu.netdisk.open.model.AuthResult;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenApi extends BaseApi {
    public static final String TAG = "OpenApi";

    public OpenApi(String bduss, String stoken) {
        super(bduss, stoken, new DefaultFallbackInterceptor());
        // The cookie is derived from bduss alone; stoken is passed only to the superclass.
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * openapp/auth/
     * @param appInfo 开放平台APP 信息
     * @param sign 签名
     * @param moduleTypes  要请求授权的类型
     * @return 授权信息
     * @throws java.security.KeyManagementException
     * @throws java.security.UnrecoverableKeyException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.KeyStoreException
     * @throws java.io.IOException
     * @throws org.json.JSONException
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    public AuthResult fetchAuthResult (AppInfo appInfo, String sign, List<Integer> moduleTypes)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getPcsBaseUrl() + "openapp/auth";
        HttpParams params = new HttpParams();
        params.add("open_app_id", appInfo.id);
        params.add("package_name", appInfo.packageName);
        params.add("package_sign", appInfo.signMD5);
        // The numeric version is sent as a decimal string alongside the human-readable
        // versionName.
        params.add("version", String.valueOf(appInfo.version));
        params.add("version_name", appInfo.versionName);
        // Builds one single-key object per module type, each mapping that type to the same sign;
        // for example, types [1, 3] with sign "s" give [{"1":"s"},{"3":"s"}]. An empty list sends
        // "[]", and duplicate types produce repeated objects.
        JSONArray jsonArray = new JSONArray();
        for(int moduleType : moduleTypes){
            JSONObject obj = new JSONObject();
            obj.put(String.valueOf(moduleType), sign);
            jsonArray.put(obj);
        }
        params.add("action", jsonArray.toString());
        // The request is a POST, and AuthenticateParser turns the body into an AuthResult,
        // applying its errno and accessInfo checks.
        return new NetworkClient<AuthResult>().execute(buildPostRequest(url, params) , new AuthenticateParser());
    }
}
