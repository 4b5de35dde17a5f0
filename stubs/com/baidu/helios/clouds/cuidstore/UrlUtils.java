// Stand-in for the device identity SDK (com.baidu.helios): query strings of the cuid store.
package com.baidu.helios.clouds.cuidstore;

import android.net.Uri;

import org.json.JSONObject;

import java.util.Map;

public class UrlUtils {
    public static String appendParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public static String appendJson(String url, JSONObject json) {
        return Uri.parse(url).buildUpon().appendQueryParameter("data", String.valueOf(json)).build().toString();
    }
}
