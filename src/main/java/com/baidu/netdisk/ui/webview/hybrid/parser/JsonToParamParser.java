/*
 * Flattens the top-level keys of a JSON object into a URL parameter string, writing each pair as
 * "&key=value". Input and result are logged at debug level. Empty or unparsable input yields an
 * empty string.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief       json串转成url串的解析类
 *
 */
public final class JsonToParamParser {


    public static final String TAG = "JsonToParamParser";

    public static String convertJsonToParam(String json) {
        // Null and "" both return "" here, before any logging or parsing happens.
        if (TextUtils.isEmpty(json)) return "";
        KernelLog.d(TAG, "jsonParam:" + json);
        String param = "";
        try {
            // Malformed text or a top-level JSON array throws JSONException here, which leaves
            // param as "".
            JSONObject jsonParam = new JSONObject(json);
            if (jsonParam instanceof JSONObject) {// 判断是否为json对象
                Iterator<String> keys = jsonParam.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonParam.get(key) == null?"":jsonParam.get(key).toString();
                    // For {"a":1,"b":"x"} the result is "&a=1&b=x"; the leading ampersand is kept,
                    // so the string can follow existing parameters. A nested object is written as
                    // its JSON text.
                    param = param + "&" + key + "=" + value;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KernelLog.d(TAG, "param:" + param);
        return param;
    }

}
