/*
 * Writes the seven cache and write limits of an AgentConfig into the inherited buffer as one JSON
 * object, with every number as a quoted string. The buffer is opened once in the constructor and
 * never reset. A second generate call on the same instance would therefore append another body
 * after the closing brace.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.model.ConfigMinosUpload;

public class CacheConfig extends BaseConfig implements IConfigGenerator {

    public static final String TAG = "MinosCacheConfig";

    public static final String KEY_WRITE_INTERVAL = "write_interval";
    public static final String KEY_WRITE_CACHE_COUNT = "write_cache_count";
    public static final String KEY_CACHE_FILE_DAYS = "cache_file_days";
    public static final String KEY_CACHE_FILE_SIZE = "cache_file_size";
    public static final String KEY_CACHE_FILE_COUNT = "cache_file_count";
    public static final String KEY_CACHE_LINE_COUNT = "cache_line_count";
    public static final String KEY_LOG_LINE_SIZE = "log_line_size";

    public CacheConfig(Context context, ConfigMinosUpload uploadConfig) {
        super(context, uploadConfig);
    }

    @Override
    public String generate(@NonNull Object config) {
        return buildJson((AgentConfig)config);
    }

    /**
     * With the defaults this gives
     * {"write_interval":"30000","write_cache_count":"100",...,"log_line_size":"1024"}. Only the
     * last field passes true, so the brace closes after it.
     */
    public String buildJson(@NonNull AgentConfig agentConfig) {
        appendField(KEY_WRITE_INTERVAL, String.valueOf(agentConfig.writeInterval), false);
        appendField(KEY_WRITE_CACHE_COUNT, String.valueOf(agentConfig.writeCacheCount), false);
        appendField(KEY_CACHE_FILE_DAYS, String.valueOf(agentConfig.cacheFileDays), false);
        appendField(KEY_CACHE_FILE_SIZE, String.valueOf(agentConfig.cacheFileSize), false);
        appendField(KEY_CACHE_FILE_COUNT, String.valueOf(agentConfig.cacheFileCount), false);
        appendField(KEY_CACHE_LINE_COUNT, String.valueOf(agentConfig.cacheLineCount), false);
        appendField(KEY_LOG_LINE_SIZE, String.valueOf(agentConfig.logLineSize), true);

        return jsonBuffer.toString();
    }
}
