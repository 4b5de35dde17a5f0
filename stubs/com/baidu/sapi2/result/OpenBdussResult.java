// Stand-in for the passport sign-in SDK (com.baidu.sapi2): open bduss by template.
package com.baidu.sapi2.result;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenBdussResult extends SapiResult {
    public String openBduss;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("errno", getResultCode());
            json.put("errmsg", getResultMsg());
            json.put("openbduss", openBduss);
        } catch (JSONException e) {
            // put fails only for non-finite numbers
        }
        return json;
    }
}
