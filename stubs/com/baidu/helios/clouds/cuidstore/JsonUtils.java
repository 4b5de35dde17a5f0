// Stand-in for the device identity SDK (com.baidu.helios): JSON helpers of the cuid store.
package com.baidu.helios.clouds.cuidstore;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /** The object the text holds, or null for no text or text that is not a JSON object. */
    public static JSONObject parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
