/*
 * Combines two in-memory stores behind one interface. PV events go to a keyed cache that merges
 * repeats, while COMMON and any other type go to a list that keeps each occurrence. Reads
 * concatenate both stores, and recycle clears both.
 */
package com.baidu.abtest.statistic.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventCache implements IEventMemCache {
    public ListEventCache listCache;
    public PvEventCache pvCache;

    public EventCache() {
        listCache = new ListEventCache();
        pvCache = new PvEventCache();
    }

    @Override
    public void addEvent(int id, int type, Event event) {
        // A null event is ignored by every branch.
        if (event != null) {
            switch (event.getEventType()) {
                case COMMON:
                    listCache.addEvent(id, type, event);
                    break;
                case PV:
                    pvCache.addEvent(id, type, event);
                    break;
                default:
                    listCache.addEvent(id, type, event);
                    break;
            }
        }
    }

    @Override
    public int size() {
        return listCache.size() + pvCache.size();
    }

    @Override
    public Collection<EventRecord> getEvents() {
        // Builds a new list with PV records first, then list records. The record objects
        // themselves are shared, so later count changes on them show through.
        List<EventRecord> allEvents = new ArrayList<EventRecord>(size());
        if(pvCache.getEvents() != null) {
            allEvents.addAll(pvCache.getEvents());
        }

        if(listCache.getEvents() != null) {
            allEvents.addAll(listCache.getEvents());
        }
        return allEvents;
    }

    @Override
    public void recycle() {
        pvCache.recycle();
        listCache.recycle();
    }
}
