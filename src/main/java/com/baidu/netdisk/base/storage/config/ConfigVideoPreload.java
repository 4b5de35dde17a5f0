/*
 * Holds the promotion text, button text, action link and two numeric settings for video preload,
 * parsed from a JSON config string. Unlike the other config classes, init registers an
 * InstanceCreator so that Gson builds the parsed copy through the constructor, which lets defaults
 * survive keys the JSON omits. The values are then copied field by field onto this instance.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * Configuration item of video preload
 */
public class ConfigVideoPreload {
    public static final String TAG = "ConfigVideoPreload";

    @SerializedName("resource_url")
    public String resourceUrl;

    @SerializedName("promotion_text")
    public String promotionText;

    @SerializedName("button_text")
    public String buttonText;

    @SerializedName("action_url")
    public String actionUrl;

    @SerializedName("overtime")
    public int overtime;

    @SerializedName("preload_cache")
    public int preloadCache;

    @SerializedName("resource_md5")
    public String resourceMd5;

    /**
     * resourceUrl and resourceMd5 get no default and stay null unless the JSON supplies them.
     */
    public ConfigVideoPreload(@Nullable String content) {
        promotionText = "加载太慢？";
        buttonText = "开通超级会员，加载无需等待";
        actionUrl = "https://cloud-drive.example/wap/vip/user?from=playhsc&ctp=sviptestandroid#svip";
        overtime = 60;
        preloadCache = 5;

        if (!TextUtils.isEmpty(content)) {
            init(content);
        }
    }

    private void init(String content) {
        try {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(ConfigVideoPreload.class, new InstanceCreator<ConfigVideoPreload>() {
                        @Override
                        public ConfigVideoPreload createInstance(Type type) {
                            return new ConfigVideoPreload(null);
                        }
                    })
                    .create();
            // The copy is created through the constructor, so keys omitted from the JSON keep
            // their defaults.
            ConfigVideoPreload config = gson.fromJson(content, ConfigVideoPreload.class);
            // A JSON null or a blank document gives null here, and the constructor defaults
            // remain.
            if (config == null) {
                return;
            }
            resourceMd5 = config.resourceMd5;
            resourceUrl = config.resourceUrl;
            promotionText = config.promotionText;
            buttonText = config.buttonText;
            actionUrl = config.actionUrl;
            // For example, {"overtime":30} sets overtime to 30, while preloadCache keeps 5 and the
            // three text fields keep their default values.
            overtime = config.overtime;
            preloadCache = config.preloadCache;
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
            // Exceptions not matched above are rethrown only in debuggable builds; otherwise the
            // constructor defaults stand.
            DebugLog.w(TAG, "配置项初始化错误", e);
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
