/*
 * Stand-in for the elastic-thread SDK's record life cycle: times one record period and reports
 * the tasks TaskRecorder counted in it.
 */
package com.baidu.searchbox.elasticthread.statistic;

import android.os.SystemClock;
import android.util.Log;

public class ExecutionRecorder implements Recordable {
    private static final String TAG = "ExecutionRecorder";

    private RecordStatus recordStatus = RecordStatus.UNINITIATED;
    private long startTime;
    private long endTime;

    @Override
    public void startRecord() {
        startTime = SystemClock.elapsedRealtime();
        endTime = startTime;
        TaskRecorder.getInstance().flush();
        recordStatus = RecordStatus.RECORDING;
    }

    @Override
    public void stopRecord() {
        endTime = SystemClock.elapsedRealtime();
        recordStatus = RecordStatus.RECORD_END;
    }

    public RecordStatus getRecordStatus() {
        return recordStatus;
    }

    public long getDuration() {
        return (recordStatus == RecordStatus.RECORDING ? SystemClock.elapsedRealtime() : endTime) - startTime;
    }

    public void report() {
        Log.i(TAG, "record of " + getDuration() + " ms: " + TaskRecorder.getInstance().getCount()
                + " tasks, " + TaskRecorder.getInstance().getTotalCost() + " ms");
    }
}
