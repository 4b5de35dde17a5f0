package com.baidu.netdisk.statistics.activation;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.parser.SimpleGsonResultParser;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.statistics.ActivationParams;
import com.baidu.netdisk.statistics.DomainConfig;
import com.baidu.netdisk.statistics.activation.io.model.ActivateResponse;
import com.baidu.netdisk.statistics.activation.io.model.ReportUserResponse;
import com.baidu.netdisk.util.CookieUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

/**
 * 激活与即时统计的上报接口：每条记录以一行 JSON（data 参数）发往统计域名（DomainConfig.reportDomain）的
 * analytics 接口，errno 为 0 即上报成功。
 */
public class ActivationClient extends BaseApi {
    public static final String TAG = "ActivationClient";

    public ActivationClient(String bduss, String uid) {
        super(bduss, uid, new DefaultFallbackInterceptor());
        setCookie(CookieUtils.getCookieByBduss(bduss));
    }

    /** p2pshare 设备激活 */
    public boolean activate(String mac) throws JSONException, RemoteException, IOException, KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        JSONObject record = record("p2pshare_activate");
        record.put("mac", mac == null ? "" : mac);
        return post(record, ActivateResponse.class).errno == 0;
    }

    /** 应用激活与日活 */
    public boolean activate(String type, long timestamp) throws JSONException, RemoteException, IOException,
            KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        // The install times and the sealed device ids go with it (ActivationParams).
        JSONObject record = new ActivationParams(BaseApplication.getInstance(), type).toJson();
        if (record == null) {
            record = record(type);
        } else if (!TextUtils.isEmpty(mUid)) {
            record.put("uid", mUid);
        }
        record.put("timestamp", timestamp);
        return post(record, ActivateResponse.class).errno == 0;
    }

    /** 需要立即发送的统计（SendStatsToServerImmediatelyKeys），others 为附加字段 */
    public boolean sendStats(String type, List<String> others) throws JSONException, RemoteException, IOException,
            KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        JSONObject record = record(type);
        if (others != null) {
            record.put("other", new JSONArray(others));
        }
        return post(record, ActivateResponse.class).errno == 0;
    }

    /** 上报推送通道等用户信息，返回的 uinfo 为新的 sk */
    public ReportUserResponse reportUser(String action, String channelId, String bindUid) throws JSONException,
            RemoteException, IOException, KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException {
        JSONObject record = record(action);
        if (!TextUtils.isEmpty(channelId)) {
            record.put("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(bindUid)) {
            record.put("bind_uid", bindUid);
        }
        return post(record, ReportUserResponse.class);
    }

    /** 上报加密后的设备标识（已 URL 编码） */
    public boolean report(String encodedImei) throws JSONException, RemoteException, IOException,
            KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
        JSONObject record = record("report_imei");
        record.put("imei", encodedImei);
        return post(record, ActivateResponse.class).errno == 0;
    }

    private JSONObject record(String type) throws JSONException {
        JSONObject record = new JSONObject();
        record.put("type", type);
        if (!TextUtils.isEmpty(mUid)) {
            record.put("uid", mUid);
        }
        return record;
    }

    @SuppressWarnings("unchecked")
    private <T extends BaseResponse> T post(JSONObject record, Class<T> type) throws JSONException,
            RemoteException, IOException, KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException {
        String url = DomainConfig.Companion.getReportDomain() + "analytics";
        DebugLog.d(TAG, "report " + record + " to " + url);
        HttpParams params = new HttpParams();
        params.add("data", record.toString());
        return new NetworkClient<T>().execute(buildPostRequest(url, params), new SimpleGsonResultParser<T>(type));
    }
}
