/*
 * Reads ANR tracing parameters, a sample size and a timeout, from a JSON config string with Gson.
 * Both constructors set defaults of 0 and 20 before init parses a temporary instance and copies
 * both values. Parse failures are logged and keep the defaults; exceptions outside the listed
 * types propagate in debug builds only.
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

public class PerformanceTraceConfig {
    public static final String TAG = "PerformanceTraceConfig";
    @SerializedName("anr_sample_size")
    public int anrSampleSize;
    @SerializedName("anr_time_out")
    public int anrTimeOut;

    /**
     * Gson starts its temporary instance in init from this constructor, so keys absent from the
     * JSON keep these values.
     */
    public PerformanceTraceConfig() {
        anrSampleSize = 0;
        anrTimeOut = 20;
    }

    public PerformanceTraceConfig(@Nullable String configString) {
        anrSampleSize = 0;
        anrTimeOut = 20;
        if (!TextUtils.isEmpty(configString)) {
            init(configString);
        }
    }

    private void init(String configString) {
        try {
            Gson gson = new Gson();
            PerformanceTraceConfig config = gson.fromJson(configString, this.getClass());
            if (config == null) {
                return;
            }
            // Example: {"anr_sample_size":5} gives anrSampleSize 5 and anrTimeOut 20. A
            // non-numeric or out-of-int-range value makes Gson throw JsonSyntaxException before
            // these lines, so both defaults remain.
            this.anrSampleSize = config.anrSampleSize;
            this.anrTimeOut = config.anrTimeOut;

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
