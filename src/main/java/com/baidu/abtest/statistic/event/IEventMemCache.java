/*
 * Contract for in-memory event stores: record events, count them, read them back, clear them.
 */
package com.baidu.abtest.statistic.event;

import java.util.Collection;

public interface IEventMemCache {

    void addEvent(int appId, int type, Event event);

    int size();

    Collection<EventRecord> getEvents();

    void recycle();

}
