/*
 * Answers getPreloadInfo calls from a hybrid page with data from a host-supplied preload provider.
 * requestPreLoad stores each request in pendingCallbacks under its preloadId, then calls getData
 * with this object as the callback. onDataLoaded and onLoadError look the request up by that id to
 * send the reply. The request is stored before the provider null check, and the shown code removes
 * no entry.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.model.PreLoadIdParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.PreLoadParamParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称：HybridActionPreLoad<br>
 */
public class HybridPreLoadAction extends HybridActionBase implements IPreLoadResult {

    public static final String TAG = "HybridActionPreLoad";
    public static final String ACTION_GET_PRELOAD_INFO = "getPreloadInfo";

    public IHybridPreLoadAction preLoadAction;
    /**
     * A second request with the same preloadId replaces the first, so only the later one receives
     * the reply for that id.
     */
    public HashMap<String, InvokeParam> pendingCallbacks = new HashMap<>();

    public HybridPreLoadAction(IBaseView view, IHybridPreLoadAction preLoadAction) {
        super(view);
        this.preLoadAction = preLoadAction;
    }

    @Override
    public void doAction(final InvokeParam invokeParam) {
        DebugLog.d(TAG, "HybridActionPreLoad action");
        if (isViewUnavailable()) {
            return;
        }

        // Unlike the other actions, currentRequest is not set; every reply goes to the invokeParam
        // stored for the id.
        if (ACTION_GET_PRELOAD_INFO.equals(invokeParam.callbackName)) {
            requestPreLoad(invokeParam, invokeParam.mParams);
        } else {
            sendErrorResponse(invokeParam);
        }
    }

    private void requestPreLoad(InvokeParam invokeParam, String params) {
        PreLoadIdParam param = new PreLoadParamParser().parsePreLoadParam(params);
        if (param == null ||
                TextUtils.isEmpty(param.preloadId)) {
            sendResponse(invokeParam, 0, "params error", new JSONObject());
            return;
        }

        DebugLog.d(TAG,"preLoadId:: "+param.preloadId + "callbackId:: "+invokeParam.requestUrl);
        pendingCallbacks.put(param.preloadId, invokeParam);
        DebugLog.d(TAG,param.toString());
        if (preLoadAction == null) {
            sendResponse(invokeParam, 0, "action params error", new JSONObject());
            return;
        }
        // The result is delivered through onDataLoaded or onLoadError, not returned here.
        preLoadAction.getData(param.preloadId, this);
    }

    @Override
    public void onDataLoaded(String preloadId, String params) {
        try {
            String data = params;
            DebugLog.d(TAG,"params::"+data);
            // The loaded text must be a JSON object; anything else, such as a JSON array, throws
            // JSONException and is answered with code 0.
            JSONObject result = new JSONObject(data);
            sendResponse(pendingCallbacks.get(preloadId), 1, "pre load success", result);
        } catch (JSONException e) {
            sendResponse(pendingCallbacks.get(preloadId), 0, "pre load failed", new JSONObject());
        }
    }

    @Override
    public void onLoadError(String preloadId) {
            // Like onDataLoaded, this finds the target request only through pendingCallbacks, so
            // an id that was never stored yields a null request.
            sendResponse(pendingCallbacks.get(preloadId), 0, "no pre load config", new JSONObject());
    }

}
