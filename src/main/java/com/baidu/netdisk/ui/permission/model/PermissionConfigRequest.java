/*
 * Builds and sends a GET request to the pan-domain devicemodel/getconfig endpoint that describes
 * the current device and one business type, then parses the reply into a ListPermissionsResponse.
 * The constructor attaches a cookie derived from the bduss before any request is built.
 * fetchPermissionConfig assembles the query parameters from android.os.Build and the device-model
 * config, then runs the call and returns its parsed result, letting network, key-store, TLS and
 * JSON errors reach the caller.
 */
package com.baidu.netdisk.ui.permission.model;

import android.os.Build;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.DeviceModelConfig;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 获取手机权限配置信息的请求类
 */
public class PermissionConfigRequest extends BaseApi {

    public PermissionConfigRequest(@NonNull String bduss, @NonNull String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    public ListPermissionsResponse fetchPermissionConfig(final int businessType)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPanDomainApiUrl() + "devicemodel/getconfig";
        final HttpParams params = new HttpParams();
        params.add("deviceName", Build.MODEL);

        DeviceModelConfig config = new DeviceModelConfig(
                ServerConfigKey.buildKey(ServerConfigKey.ConfigType.DEVICE_MODEL));
        // The ROM value is not read from Build directly: the brand is mapped through the
        // device-model config and turned into a key, the same derivation the presenter uses to tag
        // its click-error statistics.
        params.add("deviceRom", config.buildModelKey(config.getDeviceModel(Build.BRAND)));

        params.add("deviceSdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        params.add("deviceBrand", Build.BRAND);
        params.add("businessType", String.valueOf(businessType));

        final NetworkClient<ListPermissionsResponse> client = new NetworkClient<>();
        return client.execute(this.buildGetRequest(url, params), new ListPermissionsParser());
    }
}
