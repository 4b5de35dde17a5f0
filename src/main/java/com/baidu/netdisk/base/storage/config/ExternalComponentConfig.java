/*
 * Loads a JSON object's top-level members into a string-keyed map using org.json, keeping each
 * value in the type org.json parsed it to, such as a nested JSONObject, a number or a string.
 * getValue reads that map by key, and getJsonString parses a stored value's text as JSON and pulls
 * one string member out of it. The map is created before parsing, so it is empty rather than null
 * when input is missing or malformed.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ExternalComponentConfig {
    public static final String TAG = "ConfigExternalComponent";
    public static final String tradeKeyName = "netdisk_trade_key";
    public HashMap<String, Object> externalParams;

    public ExternalComponentConfig(@Nullable String jsonString) {
        externalParams = new HashMap<>();
        if (!TextUtils.isEmpty(jsonString)) {
            init(jsonString);
        }
    }

    private void init(String jsonString) {
        try{
            if (TextUtils.isEmpty(jsonString)){
                return;
            }

            DebugLog.i(TAG, "jsonParam:" + jsonString);
            // Malformed text throws JSONException here, before any entry is added, and the final
            // catch only logs it, so the map stays empty.
            JSONObject jsonObj = new JSONObject(jsonString);
            if(jsonObj instanceof JSONObject) {
                Iterator<String> it = jsonObj.keys();

                while(it.hasNext()) {
                    String key = it.next();
                    Object value = (null != jsonObj.get(key)  ? jsonObj.get(key) : "");
                    externalParams.put(key, value);
                }
            }
        } catch (JsonSyntaxException e) {
            DebugLog.i(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.i(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.i(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.i(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.i(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            DebugLog.i(TAG, "配置项初始化错误", e);
        }
    }

    public Object getValue(String key) {
        return externalParams.get(key);
    }

    /**
     * Returns "" when the value's text is not a JSON object or lacks jsonKey; for example, value
     * {"a":"b"} with key "a" gives "b". A null value throws NullPointerException to the caller.
     */
    public  String getJsonString(String jsonKey, Object value) {
        String jsonValue = "";

        try {
            String jsonStr = value.toString();
            JSONObject jsonObj = new JSONObject(jsonStr);
            jsonValue = jsonObj.getString(jsonKey);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  jsonValue;

    }
}
