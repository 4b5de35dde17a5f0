/*
 * Builds the request that asks the plugin server for the online plugin list and hands the reply to
 * OnlinePluginListParser. The constructor passes a DefaultFallbackInterceptor to the base class
 * and sets a cookie derived from the bduss. getOnlineDiffPluginList then collects several values
 * into one POST request: device and app identifiers, the caller's current plugin list, the last
 * sync time stored in GlobalConfig and a time-based token from buildServerToken. It executes that
 * request through NetworkClient.
 */
package com.baidu.netdisk.dynamic.base.network.api;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.dynamic.base.network.parser.OnlinePluginListParser;
import com.baidu.netdisk.dynamic.base.network.response.OnlinePluginListResponse;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.crypto.MD5Util2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class DynamicPluginApi extends BaseApi{
    public static final String tokenSalt = "TOKEN_SALT_PLACEHOLDER";
    public static final String TAG = "DynamicPluginApi";
    public DynamicPluginApi(String bduss, String cookieName) {
        super(bduss, cookieName,new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    public OnlinePluginListResponse getOnlineDiffPluginList(String supportedPlugins,boolean isFirstGetOnlineDiffPluginList) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        String url = ServerUrl.getDynamicPluginUrl() + "plugin/get";

        DebugLog.isDebuggable();
        
        HttpParams params = new HttpParams();

        params.add("plugin_appid", String.valueOf(200));
        params.add("pluginclient", String.valueOf(1));
        params.add("sysname", Build.MODEL);
        params.add("sysver", String.valueOf(Build.VERSION.SDK_INT));
        params.add("version", AppInfo2.versionName);
        // The current parameter is added only for a non-empty list, so a null or empty string
        // leaves it out of the request entirely.
        if (!TextUtils.isEmpty(supportedPlugins)) {
            params.add("current", supportedPlugins);
        }
        
        String token = null;
        // The same time string is hashed into the token and also sent as rtime, so both must come
        // from this one value. Reading the clock twice could make the two disagree.
        String time = String.valueOf(TimeUtils.getTime());
        token = buildServerToken(time);
        
        params.add("rtime", time);
        params.add("token", token);

        // Defaults to 0 when no sync time has been stored under key_last_sync_online_plugin_time,
        // so a first request sends querytime=0.
        String onlineQueryTime = String.valueOf(GlobalConfig.getInstance().getLong("key_last_sync_online_plugin_time", 0L));
        params.add("querytime", onlineQueryTime);
        DebugLog.debug(TAG," DP DBG  getOnlineDiffPluginList querytime:"+onlineQueryTime+" localPluginIds:"+supportedPlugins);
        // The parser builds the response object, and its JSONException, IOException or
        // RemoteException are the declared failure paths of this call.
        return new NetworkClient<OnlinePluginListResponse>().execute(buildPostRequest(url, params), new OnlinePluginListParser());
    }

    // The token is the middle 16 characters of md5(salt + time), or null if the hash is unusable.
    private String buildServerToken(String time) {
        String md5 = MD5Util2.md5HexOfUtf8(tokenSalt+time, false);
        DebugLog.debug(TAG," DP DBG getDynamicPluginServerToken time:"+time+"  md5(32):"+md5);
        String token = null;
        // The length check guards substring(8, 24), which would throw on any digest shorter than
        // 24 characters. For a 32-character digest it keeps indices 8 through 23.
        if(!TextUtils.isEmpty(md5) && md5.length() == 32){
            token = md5.substring(8, 24);
            DebugLog.debug(TAG," DP DBG getDynamicPluginServerToken  token:"+token);
        }
        return token;
    }
}
