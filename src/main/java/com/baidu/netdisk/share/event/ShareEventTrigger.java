/*
 * Holds the numbers for one share event and sends them to the statistics logger as strings, under
 * a success or a failure event name. Nothing is sent when count is zero or less.
 */
package com.baidu.netdisk.share.event;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class ShareEventTrigger {
    /**
     * Fields are public and mutable, so a value changed after construction is the one the next
     * report sends.
     */
    public int count;
    public int mShareTo;
    public int mSize;
    public int mPeriod;

    public ShareEventTrigger(int count, int shareTo, int size, int period) {
        this.count = count;
        this.mShareTo = shareTo;
        this.mSize = size;
        this.mPeriod = period;
    }

    public void reportTrigger() {
        if (count <= 0) {
            return;
        }

        // The log order differs from the constructor order: count, size, period, then shareTo. For
        // new ShareEventTrigger(3, 1, 2, 7) it logs "3", "2", "7", "1".
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "share_event_trigger",
                Integer.toString(count),
                Integer.toString(mSize),
                Integer.toString(mPeriod),
                Integer.toString(mShareTo));
    }

    public void reportTriggerOnFail() {
        if (count <= 0) {
            return;
        }

        // Sends the same four fields in the same order as reportTrigger; only the event name
        // differs.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "share_event_trigger_on_fail",
                Integer.toString(count),
                Integer.toString(mSize),
                Integer.toString(mPeriod),
                Integer.toString(mShareTo));
    }
}
