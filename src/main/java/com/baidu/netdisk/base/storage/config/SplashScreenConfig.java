/*
 * Holds splash-screen settings: a wait time, a video time limit and a video file size limit, each
 * starting at a default and optionally overwritten from a JSON string. The JSON constructor parses
 * the string with Gson into a second instance and copies its three fields into this one, so a
 * failed or null parse leaves every default in place.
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

public class SplashScreenConfig {
    public static final String TAG = "ConfigSplashScreen";
    // 兜底时长
    @SerializedName("dsp_wait_time")
    public long dspWaitTime = 1000L;

    // 默认视频限制
    @SerializedName("video_time_limit")
    public long videoTimeLimit = 6000L;

    /**
     * 5242880 is 5 × 1024 × 1024.
     */
    @SerializedName("video_file_length_limit")
    public long videoFileLengthLimit = 5242880L;

    public SplashScreenConfig() {
    }

    /**
     * A null or empty string skips parsing and keeps all defaults.
     */
    public SplashScreenConfig(@Nullable String json) {
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    private void init(String json) {
        try {
            Gson gson = new Gson();
            // Gson builds this copy through the no-arg constructor, so keys absent from the JSON
            // keep their initializer values rather than becoming zero.
            SplashScreenConfig config = gson.fromJson(json,this.getClass());
            // Gson returns null for input such as a whitespace-only string, which passes the
            // emptiness check.
            if (config == null) {
                return;
            }
            // Each field is copied by hand because the parsed values live in a separate object.
            this.dspWaitTime = config.dspWaitTime;
            this.videoTimeLimit = config.videoTimeLimit;
            this.videoFileLengthLimit = config.videoFileLengthLimit;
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
            // Unexpected exceptions are rethrown only in debuggable builds; otherwise the defaults
            // stay in effect.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if(DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
