/*
 * Holds video resolution settings parsed from JSON: prompt text for 1080P and 720P, and a nested
 * super-resolution configuration. The constructor presets both texts. Then init parses the input
 * with Gson into a separate instance and merges its values in, keeping the defaults where the JSON
 * gives no text. Parse errors are logged, and only a debuggable build rethrows unexpected
 * exceptions.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.account.model.SuperResolutionBean;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * 视频分辨率相关配置项
 */
public class VideoResolutionInfo {
    public static final String TAG = "VideoResolutionInfo";

    /**
     * 1080P分辨率的提示文案
     */
    @SerializedName("1080P_text")
    public String resolution1080pText;

    /**
     * 720P分辨率的提示文案
     */
    @SerializedName("720P_text")
    public String resolution720pText;

    /**
     * 视频超分的配置
     */
    @SerializedName("video_super_resolution")
    public SuperResolutionBean superResolution;

    /**
     * For null or empty input, both texts keep their defaults and superResolution stays null.
     */
    public VideoResolutionInfo(String json) {
        resolution1080pText = "SVIP尊享";
        resolution720pText = "SVIP尊享";
        if(!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    private void init(String json){
        try {
            Gson gson = new Gson();
            // Gson skips this constructor here, so a key absent from the JSON parses as null; the
            // default text is kept in that case, while superResolution takes the parsed value.
            VideoResolutionInfo video = gson.fromJson(json, getClass());
            if (video == null) {
                return;
            }
            // Example: {"720P_text":"HD"} leaves resolution1080pText at its default and sets
            // resolution720pText to HD.
            if (video.resolution1080pText != null) {
                resolution1080pText = video.resolution1080pText;
            }
            if (video.resolution720pText != null) {
                resolution720pText = video.resolution720pText;
            }
            // This value is copied without a null check, so it is null whenever the key is absent.
            superResolution = video.superResolution;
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
