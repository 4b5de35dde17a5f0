/*
 * Reads the plugin switch and the album-backup setting from a JSON string. The constructor first
 * sets defaults. Only for non-empty input does it call init, which parses into a second instance
 * and copies its two fields back, so a parse failure leaves the defaults in place.
 */
package com.baidu.netdisk.config.io.response;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * @describe Shixiang 插件配置
 */
public class ShixiangConfig {

    public static final String TAG = "ShixiangConfig";

    @SerializedName("enable_shixiang_plugin")
    public boolean enablePlugin;

    @SerializedName("open_albumBackup")
    public int albumBackup;

    /**
     * 构造函数
     *
     * @param json json字符串
     */
    public ShixiangConfig(String json) {
        // These defaults stay when json is null, empty or unparseable, or when it parses to null:
        // the plugin is off and backup is DISABLED.
        enablePlugin = false;
        albumBackup = Values.DISABLED;
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    /**
     * Gson解析
     *
     * @param json json字符串
     */
    private void init(String json) {
        try {
            Gson gson = new Gson();
            // Gson parses into a separate object, and the fields are copied only after parsing
            // succeeds, so an exception midway leaves this instance unchanged.
            ShixiangConfig shixiangConfig = gson.fromJson(json, this.getClass());
            if (shixiangConfig != null) {
                enablePlugin = shixiangConfig.enablePlugin;
                albumBackup = shixiangConfig.albumBackup;
            }
        } catch (JsonSyntaxException e) {
            // These parse failures are only logged and never rethrown, so construction completes
            // with the defaults.
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        }
    }

    /**
     * 常量
     */
    public interface Values {
        /**
         * albumBackup is compared against these two values, 1 and 0.
         */
        int ENABLED = 1;
        int DISABLED = 0;
    }
}
