package com.baidu.netdisk.transfer;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.library.Key;
import com.baidu.library.P2P;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * P2P 引擎（com.baidu.library.P2P）的启动、释放与参数，供下载服务与视频播放使用
 */
public class P2PManager {

    private static final String TAG = "P2PManager";

    private P2pTransmitter mTransmitter;

    /** 设置上下文并启动引擎；已启动时不重复 */
    public void init(Context context) {
        P2P p2p = P2P.getInstance();
        if (P2P.yunp2pInited) {
            return;
        }
        p2p.setAndroidContext(context.getApplicationContext());
        boolean ok;
        try {
            ok = p2p.yunP2PInit();
        } catch (UnsatisfiedLinkError e) {
            // 引擎是设备端的本地库（jni-kernel），缺失时按初始化失败处理：isInitOk 为 false，传输走普通 http
            ok = false;
        }
        DebugLog.d(TAG, "p2p init " + ok);
    }

    public boolean isInitOk() {
        return P2P.yunp2pInited;
    }

    /** 引擎本地 http 服务的端口，未设置时为 "0" */
    public String getHttpServerPort() {
        return P2P.getInstance().getHttpServerPort();
    }

    public P2pTransmitter getTransmitter() {
        if (mTransmitter == null) {
            mTransmitter = new P2pTransmitter();
        }
        return mTransmitter;
    }

    public void destroy() {
        P2P.getInstance().yunP2PUninit();
    }

    /** 把 sk 并入引擎请求附带的参数（EXTRA_URL_PARAMS 的 JSON） */
    public void setEncodeSk(String sk) {
        if (TextUtils.isEmpty(sk)) {
            return;
        }
        String extra = P2P.parameterMap == null ? null : P2P.parameterMap.get(Key.EXTRA_URL_PARAMS);
        JSONObject params;
        try {
            params = TextUtils.isEmpty(extra) ? new JSONObject() : new JSONObject(extra);
        } catch (JSONException e) {
            params = new JSONObject();
        }
        try {
            params.put("sk", sk);
        } catch (JSONException e) {
            return;
        }
        P2P.getInstance().setParameter(Key.EXTRA_URL_PARAMS, params.toString());
    }
}
