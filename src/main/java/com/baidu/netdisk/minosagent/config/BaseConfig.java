/*
 * Builds a flat JSON object as text in one StringBuffer. The constructor writes the opening brace,
 * and each append call adds one "key":value pair. The object is closed only by appendField with
 * isLast true. appendRawField always adds a trailing comma, so it cannot be the final call. Keys
 * and values are not escaped, so they must contain no quotes or backslashes.
 */
package com.baidu.netdisk.minosagent.config;

import android.content.Context;

import com.baidu.netdisk.account.model.ConfigMinosUpload;

public class BaseConfig {

    public static final String TAG = "BaseConfig";

    public Context             mContext;
    public ConfigMinosUpload   uploadConfig;

    public StringBuffer        jsonBuffer;

    public BaseConfig(Context context, ConfigMinosUpload uploadConfig) {
        mContext = context;
        jsonBuffer = new StringBuffer();
        openBrace();

        this.uploadConfig = uploadConfig;
    }

    /**
     * Appends "key":"value", followed by the closing brace when isLast, otherwise by a comma.
     */
    public void appendField(String key, String value, boolean isLast) {
        jsonBuffer.append("\"" + key + "\"");
        jsonBuffer.append(":");
        // Every value is quoted, numbers included; for example, 100 becomes "100".
        jsonBuffer.append("\"" + value + "\"");

        if (isLast) {
            closeBrace();
        } else {
            appendComma();
        }
    }

    /**
     * Appends "key":value with the value written as is, followed by a comma.
     */
    public void appendRawField(String key, String value) {
        jsonBuffer.append("\"" + key + "\"");
        jsonBuffer.append(":");
        jsonBuffer.append(value);

        appendComma();
    }

    private void openBrace() {
        jsonBuffer.append("{");
    }

    private void closeBrace() {
        jsonBuffer.append("}");
    }

    private void appendComma() {
        jsonBuffer.append(",");
    }
}
