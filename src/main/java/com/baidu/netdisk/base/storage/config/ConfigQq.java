/*
 * Parses an optional JSON config for QQ mini-program sharing, made of two enable flags, both true
 * by default, and a mini-program path prefix. Besides the JSON constructor, the class has a no-arg
 * constructor that sets the same defaults, and that constructor shapes how missing keys are
 * parsed.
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

public class ConfigQq {

    public static final String TAG = "ConfigQQ";

    /**
     * Gson uses this no-arg constructor when it builds the parsed copy in init, so keys missing
     * from the JSON keep true and the default path rather than false and null.
     */
    public ConfigQq() {
        enableQqMiniProgram = true;
        enableQqZoneMiniProgram = true;
        qqMiniProgramPath = "/pages/netdisk_share/share?surl=";
    }

    public ConfigQq(@Nullable final String json) {
        enableQqMiniProgram = true;
        enableQqZoneMiniProgram = true;
        qqMiniProgramPath = "/pages/netdisk_share/share?surl=";

        if (!TextUtils.isEmpty(json)) {
            init(json);
        }
    }

    @SerializedName("enable_qq_mini_program")
    public boolean enableQqMiniProgram;

    @SerializedName("enable_qq_zone_mini_program")
    public boolean enableQqZoneMiniProgram;

    @SerializedName("qq_mini_program_path")
    public String qqMiniProgramPath;

    private void init(String content) {
        try {
            final Gson gson = new Gson();
            // For example, {"enable_qq_zone_mini_program":false} gives a copy with the main flag
            // still true, the zone flag false and the default path, and all three are copied.
            final ConfigQq configQq = gson.fromJson(content, getClass());
            if (configQq != null) {
                enableQqMiniProgram = configQq.enableQqMiniProgram;
                enableQqZoneMiniProgram = configQq.enableQqZoneMiniProgram;
                qqMiniProgramPath = configQq.qqMiniProgramPath;
            }

        } catch (final JsonSyntaxException e) {
            DebugLog.debug(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (final JsonIOException e) {
            DebugLog.debug(TAG, "init.IOException.e:" + e.getMessage());
        } catch (final NullPointerException e) {
            DebugLog.debug(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (final JsonParseException e) {
            DebugLog.debug(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (final IllegalArgumentException e) {
            DebugLog.debug(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (final Exception e) {
            // Rethrowing e needs no throws clause because the try block can only throw unchecked
            // exceptions.
            DebugLog.warn(TAG, "配置项初始化错误", e);
            // rethrown only in debuggable builds
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
