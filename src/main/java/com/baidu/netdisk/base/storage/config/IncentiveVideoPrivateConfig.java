/*
 * Reads the private incentive video flag download_try_enable from a JSON config string with Gson,
 * starting from false. The string constructor sets the default, then for non-empty input init
 * parses a temporary instance and copies the flag. Parse failures are logged and keep false;
 * exceptions outside the listed types propagate in debug builds only.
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

/**
 * 激励视频的私有配置项
 */
public class IncentiveVideoPrivateConfig {
    public static final String TAG = "IncentiveVideoPrivateConfig";
    @SerializedName("download_try_enable")
    public boolean downloadTryEnable;

    /**
     * Gson also creates the temporary instance in init through this constructor, so a JSON object
     * without the key yields false.
     */
    public IncentiveVideoPrivateConfig() {
        downloadTryEnable = false;
    }

    public IncentiveVideoPrivateConfig(@Nullable String configString) {
        downloadTryEnable = false;
        if (!TextUtils.isEmpty(configString)) {
            init(configString);
        }
    }

    private void init(String configString) {
        try {
            Gson gson = new Gson();
            IncentiveVideoPrivateConfig config = gson.fromJson(configString, this.getClass());
            if (config == null) {
                return;
            }
            // Runs only after a successful parse; e.g. {"download_try_enable":true} sets true, and
            // malformed JSON throws before this line so the flag stays false.
            this.downloadTryEnable = config.downloadTryEnable;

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
            if (DebugLog.isDebug()) {
                throw e;
            }
        }
    }
}
