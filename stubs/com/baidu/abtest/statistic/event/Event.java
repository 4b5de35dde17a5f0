/*
 * Stand-in for the AB-test SDK's statistic event: a keyed event, counted once (COMMON) or as page
 * views (PV).
 */
package com.baidu.abtest.statistic.event;

public class Event {

    public enum EventType {
        COMMON,
        PV
    }

    private final String eventKey;
    private final EventType eventType;
    private final int count;

    public Event(String eventKey, EventType eventType) {
        this(eventKey, eventType, 1);
    }

    public Event(String eventKey, EventType eventType, int count) {
        this.eventKey = eventKey;
        this.eventType = eventType;
        this.count = count;
    }

    public String getEventKey() {
        return eventKey;
    }

    public EventType getEventType() {
        return eventType;
    }

    public int getCount() {
        return count;
    }
}
