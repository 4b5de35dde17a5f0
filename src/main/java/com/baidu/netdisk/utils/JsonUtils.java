/*
 * Parses JSON text with Gson into objects or arrays, plus an org.json array parser that never
 * throws.
 */
package com.baidu.netdisk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonUtils {

    public static final JsonParser gsonParser = new JsonParser();

    public static JsonObject parseJsonObject(String json) {
        // Throws if the text is malformed or its root is not an object; parseJsonArray likewise
        // for arrays.
        return gsonParser.parse(json).getAsJsonObject();
    }

    public static JsonArray parseJsonArray(String json) {
        return gsonParser.parse(json).getAsJsonArray();
    }

    public static JSONArray parseJSONArraySafe(String jsonStr) {
        // Empty, null and malformed input all yield an empty array, so callers cannot tell them
        // apart.
        if (TextUtils.isEmpty(jsonStr)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(jsonStr);
        } catch (JSONException e) {
            Log.w("JSONUtils", "JSONArray parsed error!!", e);
        }
        return new JSONArray();
    }

}
