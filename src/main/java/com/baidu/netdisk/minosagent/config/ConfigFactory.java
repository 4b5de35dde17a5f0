/*
 * Maps a ConfigType code to a new generator bound to the given context and upload settings. Each
 * call returns a fresh instance whose buffer already holds the opening brace. T is inferred at the
 * call site and the cast is unchecked, so a mismatched target type fails with ClassCastException
 * at that assignment. An unknown code throws IllegalArgumentException.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import com.baidu.netdisk.account.model.ConfigMinosUpload;

public class ConfigFactory {

    public static final String TAG = "MinosConfigFactory";

    public static <T> T createConfig(Context context,
                                     int type,
                                     ConfigMinosUpload uploadConfig) {

        switch (type) {
            case ConfigType.INIT_TYPE:
                return (T)new InitConfig(context, uploadConfig);
            case ConfigType.PRINT_TYPE:
                return (T)new PrintConfig(context, uploadConfig);
            case ConfigType.CACHE_TYPE:
                return (T)new CacheConfig(context, uploadConfig);
            case ConfigType.UPLOAD:
                return (T)new UploadConfigGenerator(context, uploadConfig);
            case ConfigType.COMMON:
                return (T)new CommonConfig(context, uploadConfig);
            default:
                throw new IllegalArgumentException("invalid type");
        }
    }
}
