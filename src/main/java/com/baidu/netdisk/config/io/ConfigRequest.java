package com.baidu.netdisk.config.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.base.network.parser.SimpleGsonResultParser;
import com.baidu.netdisk.config.io.response.ConfigResponse;
import com.baidu.netdisk.config.io.response.ConfigsResponse;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;

import org.json.JSONException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;
import java.util.Map;

/**
 * Asks the server for configurations: each parameter names a configuration (with the version the
 * client has, "0" for none); the answer lists them by conf_key with their JSON values.
 */
public class ConfigRequest extends BaseApi {
    public ConfigRequest(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
    }

    @SuppressWarnings("unchecked")
    public List<ConfigResponse> fetchConfigs(Map<String, String> configs)
            throws IOException, RemoteException, JSONException, KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        HttpParams params = new HttpParams();
        if (configs != null) {
            for (Map.Entry<String, String> entry : configs.entrySet()) {
                params.add(entry.getKey(), entry.getValue());
            }
        }
        String url = ServerUrl.getConfigApiUrl() + "getconfig";
        ConfigsResponse response = new NetworkClient<ConfigsResponse>()
                .execute(buildGetRequest(url, params), new SimpleGsonResultParser<>(ConfigsResponse.class));
        return response == null ? null : response.configs;
    }
}
