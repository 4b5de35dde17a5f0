/*
 * Reads one display switch, default true, from a JSON config string. Non-empty input goes to init,
 * which parses a separate instance through Gson and copies the switch; otherwise both constructors
 * leave it true. Parse failures are logged and keep the current value, with unexpected exceptions
 * rethrown only in debuggable builds.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * @description:   \u5c0f\u98de\u673a\u5c55\u793a\u5f00\u5173
 */
public class SmallPlaneConfig {
    public static final String TAG = "ConfigSmallPlane";

    @SerializedName("show_config_small_plane")
    public boolean showConfigSmallPlane = true;

    /**
     * Also the constructor Gson uses for the parsed copy in init, so removing it would make a
     * missing key parse as false.
     */
    public SmallPlaneConfig() {
    }

    /**
     * Null or empty input skips parsing and keeps the switch true.
     */
    public SmallPlaneConfig(@Nullable String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    private void init(String config) {
        try {
            Gson gson = new Gson();
            // Gson creates this copy through the no-arg constructor, so the field initializer runs.
            SmallPlaneConfig configGSON = gson.fromJson(config, getClass());
            if (configGSON == null) {
                return;
            }
            // An absent key therefore keeps the true default.
            showConfigSmallPlane = configGSON.showConfigSmallPlane;
        } catch (com.google.gson.JsonSyntaxException e) {
            // JsonSyntaxException and JsonIOException subclass JsonParseException and must precede
            // it.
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
            DebugLog.w(TAG, "\u914d\u7f6e\u9879\u521d\u59cb\u5316\u9519\u8bef", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
