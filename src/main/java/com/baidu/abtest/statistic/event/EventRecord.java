/*
 * Mutable row for one logged event: app id, type, key, count and timestamp. Identity rests on the
 * id and key alone, matching the string key used by the keyed caches, so two records that differ
 * only in type, count or time are equal.
 */
package com.baidu.abtest.statistic.event;

import android.text.TextUtils;

public class EventRecord {
    public int id;
    public String mEventKey;
    public int type;
    public int count;
    public long timestamp;

    /**
     * Key and count are copied from the event; the caches pass the time in whole seconds.
     */
    public EventRecord(int id, int type, Event event, long timestamp) {
        this.id = id;
        this.mEventKey = event.getEventKey();
        this.type = type;
        this.count = event.getCount();
        this.timestamp = timestamp;
    }

    /**
     * The id text is followed by an underscore and the event key. For example, id 12 and key "ab"
     * give "12_ab"; the id text never contains an underscore, so distinct pairs give distinct keys.
     */
    public static String buildKey(int id, String eventKey) {
        return String.valueOf(id) + "_" + eventKey;
    }

    public int getId() {
        return id;
    }

    public String getEventKey() {
        return mEventKey;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    public void incrementCount() {
        count++;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int hashCode() {
        // Equal records build the same key string, so the hash agrees with equals.
        return buildKey(id, mEventKey).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        }

        if(this == o) {
            return true;
        }

        if(o instanceof EventRecord) {
            EventRecord record = (EventRecord) o;
            // TextUtils.equals treats two null keys as equal.
            if(id == record.id && TextUtils.equals(mEventKey, record.mEventKey)) {
                return true;
            }
        }

        return false;
    }
}
