/*
 * Keeps at most one record per id and event key, stored in a map under the string from
 * EventRecord.buildKey. A repeated key updates the stored record through updateRecord, which
 * subclasses override, and refreshes its timestamp. A new key creates a record.
 */
package com.baidu.abtest.statistic.event;

import java.util.Collection;
import java.util.HashMap;

public class KeyedEventCache implements IEventMemCache {
    public static final int MAX_SIZE = 1000;
    public HashMap<String, EventRecord> eventMap;

    public KeyedEventCache() {
        eventMap = new HashMap<String, EventRecord>();
    }

    @Override
    public void addEvent(int id, int type, Event event) {
        if(event != null) {
            String eventKey = EventRecord.buildKey(id, event.getEventKey());
            EventRecord record = eventMap.get(eventKey);
            if(record != null) {
                updateRecord(record, event);
                // The timestamp is in whole seconds. On a repeat the type passed in is ignored, so
                // the first type stays.
                record.setTimestamp(System.currentTimeMillis()/1000);
            } else {
                EventRecord eventRecord = new EventRecord(id,type, event,
                        System.currentTimeMillis() / 1000);
                eventMap.put(eventKey,eventRecord);
            }
        }
    }

    @Override
    public int size() {
        if(eventMap != null) {
            return eventMap.size();
        }
        return 0;
    }

    @Override
    public Collection<EventRecord> getEvents() {
        if(eventMap != null) {
            // Returns the map's live values view, so later adds or a recycle change what a caller
            // holds; EventCache copies it.
            return eventMap.values();
        }
        return null;
    }

    @Override
    public void recycle() {
        if(eventMap != null) {
            eventMap.clear();
        }
    }

    public void updateRecord(EventRecord record, Event event) {
        if(record != null) {
            // Base rule: the stored count is replaced by the event's count, so counts 3 then 5
            // leave 5.
            record.setCount(event.getCount());
        }
    }
}
