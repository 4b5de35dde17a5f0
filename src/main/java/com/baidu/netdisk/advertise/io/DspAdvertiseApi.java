/*
 * Sends GET requests to callback URLs that callers supply. Both request methods check the URL
 * first: when it is null or empty they log and return without sending anything. sendDspCallback
 * sends without a parser and only logs key, algorithm and JSON failures, while requestDspCallback
 * passes every failure on and parses the reply with SplashCallbackParser. The two overrides at the
 * end set up every request this API builds.
 */
package com.baidu.netdisk.advertise.io;

import android.text.TextUtils;

import com.baidu.netdisk.advertise.io.parser.SplashCallbackParser;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.Api;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.HttpRequest;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 与DSP广告平台交互的api
 */
public class DspAdvertiseApi extends Api {

    /**
     * 请求dsp广告回调地址，证书及解析异常只记录日志
     * @param url 地址
     */
    public void sendDspCallback(final String url) throws IOException, RemoteException {
        if (TextUtils.isEmpty(url)) {
            DebugLog.e(TAG, "Callback url is empty!");

            return;
        }

        // Only the four security exceptions and JSONException are caught here. IOException and
        // RemoteException still reach the caller, as the signature declares.
        try {
            NetworkClient<Void> client = new NetworkClient<>();
            final HttpRequest[] request = buildGetRequest(url, null);
            client.send(request, null);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 请求dsp广告回调地址并解析结果
     */
    public Void requestDspCallback(String url) throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException,
            RemoteException {
        if (TextUtils.isEmpty(url)) {
            DebugLog.e(TAG, "Callback url is empty!");

            return null;
        }
        NetworkClient<Void> client = new NetworkClient<>();
        // This call uses the one-argument buildGetRequest overload instead of passing null params.
        HttpRequest[] request = buildGetRequest(url);

        // The return type is Void, so the value is always null. The call matters for its side
        // effects and for any exception the transport or parser raises.
        return client.send(request, new SplashCallbackParser());
    }

    public static final int RETRY_LIMIT = 2;

    public DspAdvertiseApi() {
        super(new DefaultFallbackInterceptor());
    }

    @Override
    public HttpParams handlerParams(HttpParams params) {
        // Adds no parameters: it returns null instead of the params it was given.
        return null;
    }

    @Override
    public void setHttpRequest(HttpRequest request) {
        // Turns off base-URL appending on each request, because every method here takes a whole
        // URL from its caller.
        request.setAppendBaseUrl(false);
    }

    public static final String TAG = "DSPAdvertiseApi";
}
