/*
 * Reads the unzip capability version from JSON into unzipVersion, next to the fixed local base
 * version unzipBaseVersion. Gson parses into a second instance whose value is copied over, and
 * errors are logged.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class ConfigBusinessUnzip {

    public static final String TAG = "ConfigBusinessUnzip";
    /**
     * 当前本地内置解压能力版本号。
     */
    public static final long unzipBaseVersion = 1L;

    /**
     * 解压能力版本号。
     */
    @SerializedName("unzip_version")
    public int unzipVersion;


    /**
     * No default is set, so unzipVersion stays 0 for null or empty input or a failed parse.
     */
    public ConfigBusinessUnzip(@Nullable String json) {
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    private void init(String json) {
        try {
            Gson gson = new Gson();
            // The class has no no-argument constructor, so Gson builds this instance without
            // running one, and a missing unzip_version key also yields 0.
            ConfigBusinessUnzip cfg = gson.fromJson(json, getClass());
            if (cfg == null) {
                return;
            }
            this.unzipVersion = cfg.unzipVersion;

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
