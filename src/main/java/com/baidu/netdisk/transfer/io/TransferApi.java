package com.baidu.netdisk.transfer.io;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.transfer.io.model.ConsumeIncreaseSpeedResponse;
import com.baidu.netdisk.transfer.io.parser.ConsumeIncreaseSpeedParser;
import com.baidu.netdisk.util.CookieUtils;

import org.json.JSONException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

/**
 * 传输相关的会员接口：消耗一次下载加速
 */
public class TransferApi extends BaseApi {

    public TransferApi(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /**
     * 按账号的会员等级消耗一次加速，返回剩余次数等
     */
    public ConsumeIncreaseSpeedResponse consumeIncreaseSpeed(int level)
            throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {
        HttpParams params = new HttpParams();
        params.add("method", "consumespeedup");
        params.add("level", String.valueOf(level));
        String url = ServerUrl.getPanHostUrl() + "/rest/2.0/membership/priviledge";
        return (ConsumeIncreaseSpeedResponse) new NetworkClient<Object>().execute(buildPostRequest(url, params),
                new ConsumeIncreaseSpeedParser());
    }
}
