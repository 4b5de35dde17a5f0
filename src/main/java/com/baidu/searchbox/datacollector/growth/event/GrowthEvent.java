/*
 * Holds one growth event: a type, the channel it came from and optional JSON extras. Builder
 * collects these values, and build passes the builder to the public constructor, which copies each
 * field across.
 */
package com.baidu.searchbox.datacollector.growth.event;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 增长事件包装类
 */
public class GrowthEvent {

    public String mType; // 事件类型

    public String mChannel; // 事件发射源 Channel 名字

    public JSONObject extras; // 拓展 扩展数据

    private GrowthEvent() {
        mType = "";
        mChannel = "";
    }

    public GrowthEvent(Builder builder) {
        // The extras reference is shared with the builder, not copied, so later edits to that
        // JSONObject show up in the event.
        mType = builder.type;
        mChannel = builder.channel;
        extras = builder.extras;
    }

    public String getType() {
        return mType;
    }

    public String getChannel() {
        return mChannel;
    }

    public JSONObject getExtras() {
        return extras;
    }


    /**
     * 使用 Build 模式，创建 事件
     */
    public static class Builder {

        public String type; // 事件类型

        public String channel; // 事件发射源 Channel 名字

        public JSONObject extras; // 拓展 扩展数据

        public Builder(String channel) {
            // Type starts as "active". A null or empty value passed to setType keeps it, so
            // setType("") still builds an event of type "active".
            this.type = "active";
            this.channel = channel;
        }

        public Builder setType(String type) {
            if (!TextUtils.isEmpty(type)) {
                this.type = type;
            }
            return this;
        }

        public Builder setExtras(JSONObject extras) {
            // If setExtras is not called, extras stays null and getExtras on the built event
            // returns null.
            this.extras = extras;
            return this;
        }

        public GrowthEvent build() {
            return new GrowthEvent(this);
        }

    }

}
