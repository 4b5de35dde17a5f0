/*
 * Keeps every event as its own record in arrival order, with no merging of repeats. Each record is
 * stamped with the current time in whole seconds.
 */
package com.baidu.abtest.statistic.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListEventCache implements IEventMemCache {
    public static final int MAX_SIZE = 1000;
    public List<EventRecord> eventList;

    public ListEventCache() {
        eventList = new ArrayList<EventRecord>();
    }

    @Override
    public void addEvent(int id, int type, Event event) {
        if (event != null) {
            EventRecord eventRecord = new EventRecord(id, type, event,
                    System.currentTimeMillis() / 1000);
            eventList.add(eventRecord);
        }
    }

    @Override
    public int size() {
        if(eventList != null) {
            return eventList.size();
        }

        return 0;
    }

    @Override
    public Collection<EventRecord> getEvents() {
        // Returns the live list, so a later recycle empties what the caller holds.
        return eventList;
    }

    @Override
    public void recycle() {
        if(eventList != null) {
            eventList.clear();
        }
    }
}
