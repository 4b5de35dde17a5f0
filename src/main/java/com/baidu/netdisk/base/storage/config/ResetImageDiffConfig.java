/*
 * Reads a sample value for resetting image diffs from a JSON config string with Gson, defaulting
 * to 0. The string constructor sets the default, then init parses non-empty input into a temporary
 * instance and copies the value. Parse failures are logged and keep 0; exceptions outside the
 * listed types propagate in debug builds only.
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

public class ResetImageDiffConfig {
    public static final String TAG = "PerformanceTraceConfig";
    @SerializedName("reset_image_diff_sample")
    public int resetImageDiffSample;

    /**
     * Gson builds the temporary instance in init through this constructor, so a missing key stays
     * 0.
     */
    public ResetImageDiffConfig() {
        resetImageDiffSample = 0;
    }

    public ResetImageDiffConfig(@Nullable String configString) {
        resetImageDiffSample = 0;
        if (!TextUtils.isEmpty(configString)) {
            init(configString);
        }
    }

    private void init(String configString) {
        try {
            Gson gson = new Gson();
            ResetImageDiffConfig config = gson.fromJson(configString, this.getClass());
            if (config == null) {
                return;
            }
            // Example: {"reset_image_diff_sample":3} gives 3, {} gives 0, and
            // {"reset_image_diff_sample":"a"} throws before this line, leaving 0.
            this.resetImageDiffSample = config.resetImageDiffSample;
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
