/*
 * Builds the JSON message the native side sends to call a function in the web page. The four
 * constructor values are nested as data (apiName, func) beside handlerName and callbackId, and
 * getRequestString serializes them.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用h5方法的实体
 *
 */
public class CallRequest implements ICallEntity {

    /**
     * 处理者名称
     */
    public String handlerName;
    /**
     * 回调ID
     */
    public String callbackId;
    /**
     * h5的接口名
     */
    public String apiName;
    /**
     * 接口名对应的方法名
     */
    public String func;

    public CallRequest(String handlerName, String callbackId, String apiName, String func) {
        this.handlerName = handlerName;
        this.callbackId = callbackId;
        this.apiName = apiName;
        this.func = func;
    }

    @Override
    public String getRequestString() {

        JSONObject object = new JSONObject();

        JSONObject Data = new JSONObject();

        // The keys are fixed literals, so put is not expected to throw. A null field drops its
        // key, because org.json put removes a key for a null value. A JSONException is only
        // printed, and whatever was already added is still returned.
        try {

            Data.put("apiName", apiName);
            Data.put("func", func);

            object.put("data", Data);

            object.put("handlerName", handlerName);

            object.put("callbackId", callbackId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }
}
