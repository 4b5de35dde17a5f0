package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * Video cache switch read from config JSON. It defaults to true and keeps that value when the JSON
 * is null, empty, blank or malformed.
 */
public class VideoCacheInfo {
    public static final String TAG = "VideoCacheInfo";

    /**
     * 视频是否使用缓存
     * 默认为true
     */
    @SerializedName("video_use_cache")
    public boolean videoUseCache;

    public VideoCacheInfo(String json) {
        videoUseCache = true;
        if(!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    private void init(String json){
        try {
            Gson gson = new Gson();
            // This class has no no-arg constructor, so Gson builds the instance without running
            // this constructor. A JSON lacking "video_use_cache" therefore yields false, not true.
            VideoCacheInfo video = gson.fromJson(json, getClass());
            if (video == null) {
                return;
            }
            videoUseCache = video.videoUseCache;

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
