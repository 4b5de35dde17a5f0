/*
 * Holds one A/B switch: its sid, key, value, source and timestamp, set in the constructor and read
 * through getters. Equality compares keys only, so list lookups and removals match any item with
 * the same key.
 */
package com.baidu.experiment.switches;

public class SwitchItem {
    public String sid;
    public String key;
    public Object value;
    public String source;
    public Long timestamp;

    public SwitchItem(String sid, String key, Object value, String source, Long timestamp) {
        this.sid = sid;
        this.key = key;
        this.value = value;
        this.source = source;
        this.timestamp = timestamp;
    }

    public String getSid() {
        return sid;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getSource() {
        return source;
    }

    // 两个开关的key相同即视为同一个开关
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SwitchItem) {
            String sid = ((SwitchItem)obj).getKey();
            // Throws NullPointerException when this item's key is null; a null key on the other
            // item just gives false.
            return key.equals(sid);
        }
        return false;
    }
}
