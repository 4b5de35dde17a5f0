/*
 * Turns a JSON config string into one on/off switch for appeal video, which starts closed. For
 * non-empty input, Gson parses a temporary instance and its value is copied into this object.
 * Parse errors are only logged and leave the default. Any other exception is also rethrown on
 * debuggable builds.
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
 * 文件申诉配置
 */
public class FileAppealSettings {
    public static final String TAG = "ConfigFileAppeal";

    /**
     * 是否打开申诉视频
     */
    @SerializedName("is_open_appeal_video")
    public boolean openAppealVideo;


    /**
     * Null or empty input skips parsing, so the switch stays false.
     */
    public FileAppealSettings(@Nullable String json) {
        openAppealVideo = false;
        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    /**
     * 解析json数据并赋值到字段
     *
     * @param json json数据
     */
    private void init(String json) {
        try {
            //通过Gson的fromJson方法将json数据解析为对象
            FileAppealSettings settings = new Gson().fromJson(json, getClass());
            // Gson returns null for a blank document such as "   ", which leaves the default in
            // place.
            if (settings == null) {
                return;
            }
            openAppealVideo = settings.openAppealVideo;

        } catch (JsonSyntaxException exception) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + exception.getMessage());
        } catch (JsonIOException exception) {
            DebugLog.d(TAG, "init.IOException.e:" + exception.getMessage());
        } catch (NullPointerException exception) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + exception.getMessage());
        } catch (JsonParseException exception) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + exception.getMessage());
        } catch (IllegalArgumentException exception) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + exception.getMessage());
        } catch (Exception exception) {
            DebugLog.w(TAG, "配置项初始化错误", exception);
            if (DebugLog.isDebuggable()) {
                throw exception;
            }
        }
    }
}
