/*
 * Builds the JSON reply to a web-page request that is matched by its callback id. The code, msg
 * and result values are nested under responseData, and the id is sent as responseId.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按回调ID回应h5的实体
 *
 */
public class CallbackResponse implements ICallEntity {

    public String callbackId;

    public int code;

    public String msg;

    public JSONObject result;

    public CallbackResponse(String callbackId, int code, String msg, JSONObject result) {

        this.callbackId = callbackId;
        this.code = code;
        this.msg = msg;
        this.result = result;
    }

    @Override
    public String getRequestString() {

        JSONObject object = new JSONObject();

        JSONObject response = new JSONObject();

        try {

            // A null msg or result leaves that key out of responseData, since put removes a key
            // for a null value. On a JSONException the partly built object is still returned.
            response.put("code", code);
            response.put("msg", msg);
            response.put("result", result);

            object.put("responseId", callbackId);

            object.put("responseData", response);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }
}
