/*
 * Handles the hybrid bridge calls named add and remove for a novel shelf entry. doAction stores
 * the request in currentRequest before dispatching, and both helpers answer through that field, so
 * the dispatch order matters. Each helper parses the params string into a PidParam and replies
 * with code 0 and "params error" when the result is null or has an empty pid. Any other callback
 * name gets the base error response.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.model.PidParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.NovelShelfParamParser;
import com.google.gson.JsonArray;

import org.json.JSONObject;

/**
 * 名称：HybridActionNovelShelf<br>
 * 功能：hybrid 添加/移除书架的处理类<br>
 *
 */
public class HybridNovelShelfAction extends HybridActionBase {

    public static final String TAG = "HybridActionNovelShelf";
    public static final String ACTION_ADD = "add";
    public static final String ACTION_REMOVE = "remove";

    public HybridNovelShelfAction(IBaseView view) {
        super(view);
    }

    @Override
    public void doAction(final InvokeParam invokeParam) {
        DebugLog.d(TAG, "HybridActionNovel action");
        if (isViewUnavailable()) {
            return;
        }
        // Must be set before the helpers run, because their replies go to currentRequest rather
        // than to a parameter.
        currentRequest = invokeParam;
        if (ACTION_ADD.equals(invokeParam.callbackName)) {
            addNovelToShelf(invokeParam.mParams);
        } else if (ACTION_REMOVE.equals(invokeParam.callbackName)) {
            removeNovelFromShelf(currentRequest.mParams);
        } else {
            sendErrorResponse(invokeParam);
        }
    }

    private void addNovelToShelf(String params) {
        PidParam param = new NovelShelfParamParser().parseNovelShelfParam(params);
        DebugLog.d(TAG, "hybrid add novel to shelf request params : " + params);
        // A null parse result and an empty pid lead to the same code 0 reply, since neither names
        // a novel.
        if (param == null ||
                TextUtils.isEmpty(param.pid)) {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            return;
        }

        try {
            final JsonArray pidArray = new JsonArray();
            pidArray.add(param.pid);

        } catch (Exception e) {
            DebugLog.e(TAG, "add novel into shelf by hybrid fail");
            sendResponse(currentRequest, 0, "add novel into shelf by hybrid fail", new JSONObject());
            return;
        }

    }

    private void removeNovelFromShelf(String params) {
        PidParam param = new NovelShelfParamParser().parseNovelShelfParam(params);
        DebugLog.d(TAG, "hybrid remove novel from shelf request params : " + params);
        // Removal uses the same check on pid as adding, with the same "params error" reply.
        if (param == null ||
                TextUtils.isEmpty(param.pid)) {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            return;
        }
    }

}
