/*
 * Sends a trouble report as UBC event 508. The payload marks the source as "research" and carries
 * the type, page and ext passed in. In debug mode the payload is also logged. Null arguments are
 * left out of the JSON, and a JSON error is only printed.
 */
package com.baidu.diagnostics;

import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class TroubleInfoReporter {
    public static final String TAG = "__";

    public static final String FROM_SOURCE = "research";

    public static final String EVENT_ID = "508";

    public static void reportTrouble(final String type, final String page, final String ext) {
        try {
            final JSONObject jSONObject = new JSONObject();
            jSONObject.put("from", FROM_SOURCE);
            jSONObject.put("type", type);
            jSONObject.put("page", page);
            jSONObject.put("ext", ext);
            UBC.onEvent(EVENT_ID, jSONObject);
            if (AppConfig.isDebugMode()) {
                Log.d(TAG, "trouble info: " + jSONObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
