/*
 * Holds the list of URL paths configured under show_h5_result_urls, starting from three built-in
 * paths. The constructor installs those defaults first. init then parses the JSON into a temporary
 * instance and replaces the list only when the parsed one qualifies. Malformed JSON is logged and
 * the defaults stay.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class PayResultConfig {
    public static final String TAG = "ConfigPayResult";

    @SerializedName("show_h5_result_urls")
    public List<String> h5ResultUrls;

    public PayResultConfig(final String jsonstr) {
        String[] urls = new String[]{"wap/vip/h5buy", "wap/vip/user", "wap/vip/volume"};
        // Arrays.asList gives a fixed-size list backed by the array, so the default list cannot
        // have elements added or removed.
        h5ResultUrls = Arrays.asList(urls);
        if (!TextUtils.isEmpty(jsonstr)) {
            init(jsonstr);
        }
    }

    private void init(final String jsonstr) {
        try {
            Gson gson = new Gson();
            PayResultConfig config = gson.fromJson(jsonstr, getClass());
            if (config == null) {
                return;
            }
            // Only a list that CollectionUtils2.isNotEmpty accepts replaces the defaults;
            // otherwise the three built-in paths remain.
            if (CollectionUtils2.isNotEmpty(config.h5ResultUrls)) {
                h5ResultUrls = config.h5ResultUrls;
            }
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
