/*
 * Holds one growth tracking record: caller source, channel, category, jump schema and optional
 * JSON extras. Builder starts each string at "" and each string setter skips null or empty input,
 * so those setters cannot make a field null. build hands the builder to the public constructor,
 * which copies the five values across. extras is the only field the builder leaves null by
 * default.
 */
package com.baidu.searchbox.datacollector.growth.event;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 增长埋点类 GrowthRecord 增长数据类型
 */
public class GrowthRecord {

    public String source; // 调用源

    public String channel; // 类别 channel

    public String category; // 分类

    public String schema; // 跳转 schema

    public JSONObject extras; // 拓展信息

    private GrowthRecord() {
        source = "";
        channel = "";
        category = "";
        schema = "";
    }

    public GrowthRecord(Builder builder) {
        source = builder.source;
        channel = builder.channel;
        category = builder.category;
        schema = builder.schema;
        // Only the reference is copied, so the record and the builder point at the same
        // JSONObject.
        extras = builder.extras;
    }

    public String getSource() {
        return source;
    }

    public String getChannel() {
        return channel;
    }

    public String getCategory() {
        return category;
    }

    public String getSchema() {
        return schema;
    }

    public JSONObject getExtras() {
        return extras;
    }

    /**
     * 使用 Build 模式，创建 Record
     */
    public static class Builder {

        public String source; // 调用源

        public String channel; // 类别 channel

        public String category; // 分类

        public String schema; // 跳转 schema

        public JSONObject extras; // 拓展信息

        /**
         * These defaults are what the built record carries for any string setter that is not
         * called or is given empty input.
         */
        public Builder() {
            source = "";
            channel = "";
            category = "";
            schema = "";
        }

        /**
         * A non-empty value replaces the current one, so calling setSource("a") and then
         * setSource("") leaves "a".
         */
        public Builder setSource(String source) {
            if (!TextUtils.isEmpty(source)) {
                this.source = source;
            }
            return this;
        }

        public Builder setChannel(String channel) {
            if (!TextUtils.isEmpty(channel)) {
                this.channel = channel;
            }
            return this;
        }

        public Builder setCategory(String category) {
            if (!TextUtils.isEmpty(category)) {
                this.category = category;
            }
            return this;
        }

        public Builder setSchema(String schema) {
            if (!TextUtils.isEmpty(schema)) {
                this.schema = schema;
            }
            return this;
        }

        /**
         * Unlike the string setters, this one stores null as given, which clears extras set by an
         * earlier call.
         */
        public Builder setExtras(JSONObject extras) {
            this.extras = extras;
            return this;
        }

        public GrowthRecord build() {
            return new GrowthRecord(this);
        }

    }

}
