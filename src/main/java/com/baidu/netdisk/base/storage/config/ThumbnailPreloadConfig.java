/*
 * Parses the thumbnail preload settings, an on/off flag and a count, from a JSON string given to
 * the constructor. The defaults are enabled and 6000, and they stay when the string is empty or
 * fails to parse.
 */
package com.baidu.netdisk.base.storage.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * 全局缩略图预加载配置
 *
 */
public class ThumbnailPreloadConfig {

    public static final String TAG = "ConfigThumbnailPreload";
    public static final int DEFAULT_PRELOAD_NUM = 6000;


    @SerializedName("preload_enable")
    public int preloadEnable = 1;

    @SerializedName("preload_num")
    public int preloadNum = DEFAULT_PRELOAD_NUM;

    public ThumbnailPreloadConfig(@Nullable String config) {
        if (!TextUtils.isEmpty(config)) {
            init(config);
        }
    }

    /**
     * Only exactly 1 counts as enabled, so 0, -1 or 2 all read as disabled.
     */
    public boolean isPreloadEnabled() {
        return preloadEnable == 1;
    }

    private void init(String conf) {
        try {
            // There is no no-argument constructor, so an instance creator supplies an object with
            // the defaults. A key absent from the payload keeps its default value.
            Gson gson = new GsonBuilder().registerTypeAdapter(ThumbnailPreloadConfig.class,
                    new InstanceCreator<ThumbnailPreloadConfig>() {
                        @Override
                        public ThumbnailPreloadConfig createInstance(Type type) {
                            // Passing null makes the nested constructor skip init, so creating
                            // this template object does not parse again.
                            return new ThumbnailPreloadConfig(null);
                        }
                    }).create();
            ThumbnailPreloadConfig config = gson.fromJson(conf, ThumbnailPreloadConfig.class);
            if (null == config) {
                return;
            }

            // Fields change only after fromJson returns a non-null object, so a parse error leaves
            // both defaults in place.
            preloadEnable = config.preloadEnable;
            preloadNum = config.preloadNum;

        } catch (com.google.gson.JsonSyntaxException e) {
            DebugLog.d(TAG, "init.JsonSyntaxException.e:" + e.getMessage());
        } catch (com.google.gson.JsonIOException e) {
            DebugLog.d(TAG, "init.IOException.e:" + e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.d(TAG, "init.NullPointerException.e:" + e.getMessage());
        } catch (com.google.gson.JsonParseException e) {
            DebugLog.d(TAG, "init.JsonParseException.e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            DebugLog.d(TAG, "init.IllegalArgumentException.e:" + e.getMessage());
        } catch (Exception e) {
            DebugLog.w(TAG, "配置项初始化错误", e);
            // Unexpected exceptions propagate only in debuggable builds. Otherwise the object
            // keeps its defaults.
            if (DebugLog.isDebuggable()) {
                throw e;
            }
        }
    }
}
