package com.baidu.netdisk.ui.webview.hybrid.call;

import android.os.Looper;
import android.webkit.WebView;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.webview.hybrid.WpjsConstants;

import org.json.JSONObject;

/**
 * 把native的调用/回应交给页面：通过页面注入的jointBridge处理来自native的消息
 */
public class JsCallHelper {
    public static final String TAG = "JsCallHelper";

    /**
     * 页面里bridge接收native消息的方法
     */
    public static final String HANDLE_MESSAGE = "_handleMessageFromNative";

    /**
     * 生成交给页面执行的脚本，消息体按JSON字符串传入
     */
    public static String buildScript(ICallEntity entity) {
        return "javascript:" + WpjsConstants.BRIDGE_NAME + "." + HANDLE_MESSAGE + "("
                + JSONObject.quote(entity.getRequestString()) + ");";
    }

    /**
     * WebView只能在主线程调用，其他线程的调用会被post到WebView所在线程
     */
    public static void send(final WebView webView, ICallEntity entity) {
        if (webView == null || entity == null) {
            return;
        }
        final String script = buildScript(entity);
        DebugLog.d(TAG, "send " + script);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(script);
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        }
    }
}
