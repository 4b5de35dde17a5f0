/*
 * Builds the print JSON from the upload settings' print tag and log level, both written as quoted
 * strings. The AgentConfig argument is only cast and never read.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.model.ConfigMinosUpload;

public class PrintConfig extends BaseConfig implements IConfigGenerator {

    public static final String TAG = "MinosPrintConfig";

    public static final String KEY_TAGS = "tags";
    public static final String KEY_LOG_LEVEL = "log_level";
    public static final String KEY_TIME_INTERVAL_SECONDS = "time_interval_seconds";
    public static final String KEY_TIME_INTERVAL_AMOUNT = "time_interval_amount";

    public PrintConfig(Context context, ConfigMinosUpload uploadConfig) {
        super(context, uploadConfig);
    }

    @Override
    public String generate(@NonNull Object config) {
        return buildJson((AgentConfig)config);
    }

    public String buildJson(@NonNull AgentConfig agentConfig) {
        // uploadConfig comes from the constructor. A null uploadConfig throws NullPointerException
        // here, and a null tag is written as "null".
        appendField(KEY_TAGS, uploadConfig.mPrintTag, false);
        appendField(KEY_LOG_LEVEL, uploadConfig.mPrintLogLevel, true);

        return jsonBuffer.toString();
    }
}
