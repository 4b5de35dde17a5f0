/*
 * Builds a JSON reply that addresses the web page by a response name instead of a callback id. The
 * code, msg and result values go under responseData, next to responseName, and the whole object is
 * returned as a string.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按名称回应h5的实体
 *
 */
public class NamedResponse implements ICallEntity {

    public String responseName;

    public int code;

    public String msg;

    public JSONObject result;

    public NamedResponse(String name, int code, String msg, JSONObject result) {

        this.responseName = name;
        this.code = code;
        this.msg = msg;
        this.result = result;
    }

    @Override
    public String getRequestString() {

        JSONObject object = new JSONObject();

        JSONObject response = new JSONObject();

        try {

            // A null msg or result drops its key. Any JSONException is only printed, so a partial
            // object can still be returned.
            response.put("code", code);
            response.put("msg", msg);
            response.put("result", result);

            object.put("responseName", responseName);
            object.put("responseData", response);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
