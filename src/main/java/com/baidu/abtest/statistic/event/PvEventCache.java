/*
 * Keyed cache whose repeats add one to the stored count.
 */
package com.baidu.abtest.statistic.event;

public class PvEventCache extends KeyedEventCache {

    @Override
    public void updateRecord(EventRecord record, Event event) {
        record.incrementCount();
    }
}
