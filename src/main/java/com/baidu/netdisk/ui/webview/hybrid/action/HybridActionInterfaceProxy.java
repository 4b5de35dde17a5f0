/*
 * Runs a page's request to preload an interface: it parses the page's JSON parameters into a
 * preload URL and an HTTP method, then asks the injected proxy action to fetch that URL. The
 * invocation is parked in pendingRequests under its requestUrl until the proxy calls back through
 * onProxyResult. That callback parses the result as JSON and answers the page, then drops the
 * entry.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.model.PreLoadParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.InterfaceProxyParamParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridActionInterfaceProxy extends HybridActionBase implements IInterfaceProxyResult {

    public static final String TAG = "HybridActionInterfaceProxy";
    public IHybridInterfaceProxyAction proxyAction;
    /**
     * Only invocations whose callbackName equals this value start a preload; doAction ignores
     * every other name.
     */
    public static final String preloadInfoAction = "getInterfacePreloadInfo";
    // pending preload requests, keyed by request url
    public HashMap<String,InvokeParam> pendingRequests = new HashMap<>();

    public HybridActionInterfaceProxy(IBaseView ibaseView, IHybridInterfaceProxyAction proxyAction) {
        super(ibaseView);
        this.proxyAction = proxyAction;
    }

    /**
     * Returns without answering the page when the view is unavailable.
     */
    @Override
    public void doAction(final InvokeParam invokeParam) {
        DebugLog.d(TAG, "HybridActionPreLoad action");
        if(isViewUnavailable()) {
            return;
        }

        if(preloadInfoAction.equals(invokeParam.callbackName)){
            startPreLoad(invokeParam, invokeParam.mParams);
        }
    }

    private void startPreLoad(final InvokeParam param , String jsonParam){
        DebugLog.d(TAG, "jsonParam:: " + jsonParam);
        InterfaceProxyParamParser interfaceProxyParamParser = new InterfaceProxyParamParser();
        PreLoadParam preLoadParam = interfaceProxyParamParser.parseInterfaceProxyParam(jsonParam);
        // A missing or empty preloadUrl is checked before a missing proxyAction, so bad parameters
        // report "params error" even when no proxy is set.
        if(null == preLoadParam || TextUtils.isEmpty(preLoadParam.preloadUrl)) {
            sendResponse(param, 0, "params error", new JSONObject());
            return;
        }

        if (null == proxyAction) {
            sendResponse(param, 0, "action params error", new JSONObject());
            return;
        }

        String preLoadUrl = preLoadParam.preloadUrl;
        // Each entry is appended in the map's iteration order, so the query order follows that
        // order.
        if(null != preLoadParam.params && !preLoadParam.params.isEmpty()){
            for(Map.Entry<String, String> entry : preLoadParam.params.entrySet()){
                preLoadUrl = appendParam(preLoadUrl, entry.getKey(), entry.getValue(), param);
            }
        }

        DebugLog.d(TAG,"param.preLoadUrl:: " + preLoadUrl);
        // The comparison is case-sensitive: "post" or a null method gives false.
        boolean needPOST = "POST".equals(preLoadParam.requestMethod);
        // The entry is stored before the fetch, so a result delivered during fetchInterfaceProxy
        // still finds its invocation. A second request with the same requestUrl replaces the
        // first.
        pendingRequests.put(param.requestUrl, param);
        proxyAction.fetchInterfaceProxy(param.requestUrl, preLoadUrl, this, needPOST);
    }

    /**
     * A result that is not a JSON object gets a status-0 "pre load failed" response instead of the
     * data.
     */
    @Override
    public void onProxyResult(String requestUrl, String result) {
        try {
            DebugLog.d(TAG,"params::" + result);
            JSONObject json = new JSONObject(result);
            sendResponse(pendingRequests.get(requestUrl), 1, "pre load success", json);
        } catch (JSONException e) {
            sendResponse(pendingRequests.get(requestUrl), 0, "pre load failed", new JSONObject());
        }finally {
            // Runs after either response, so each requestUrl is answered at most once.
            pendingRequests.remove(requestUrl);
        }
    }

    // appends key=value (url-encoded) to the url's query string
    private String appendParam(String url, String key, String value, InvokeParam param){
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        // For example, url "a?x=1", key "k" and value "b c" give "a?x=1&k=b+c"; the first
        // parameter on "a" would add "?" instead.
        if(!url.contains("?")){
            builder.append("?");
        }else{
            builder.append("&");
        }
        try {
            builder.append(key).append("=").append(URLEncoder.encode(value,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG,e.getMessage(),e);
            sendResponse(param, 0, "params error", new JSONObject());
        }
        return builder.toString();
    }
}
