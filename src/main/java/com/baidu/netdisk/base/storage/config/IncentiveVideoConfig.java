/*
 * Reads three incentive video URLs from a JSON config string with Gson. The string constructor
 * parses only non-null, non-empty input; init deserializes a temporary instance and copies all
 * three fields together. Parse failures are logged and leave every field null, while exceptions
 * outside the listed types propagate in debug builds and are swallowed otherwise.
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

public class IncentiveVideoConfig {
    public static final String TAG = "IncentiveVideoConfig";
    @SerializedName("online_cloud_unzip_url")
    public String cloudUnzipUrl;
    @SerializedName("online_audio_speed_url")
    public String audioSpeedUrl;
    @SerializedName("online_video_speed_url")
    public String videoSpeedUrl;

    /**
     * Leaves all three URLs null; Gson also uses it for the temporary instance in init.
     */
    public IncentiveVideoConfig() {
    }

    public IncentiveVideoConfig(@Nullable String configString) {
        if (!TextUtils.isEmpty(configString)) {
            init(configString);
        }
    }

    private void init(String configString) {
        try {
            Gson gson = new Gson();
            IncentiveVideoConfig config = gson.fromJson(configString, this.getClass());
            // Gson yields null for the JSON literal null, so the fields stay as they were.
            if (config == null) {
                return;
            }
            // Copied with no emptiness check, so a key absent from the JSON ends up null; e.g.
            // {"online_audio_speed_url":"x"} sets only audioSpeedUrl.
            this.cloudUnzipUrl = config.cloudUnzipUrl;
            this.audioSpeedUrl = config.audioSpeedUrl;
            this.videoSpeedUrl = config.videoSpeedUrl;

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
