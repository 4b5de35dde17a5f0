/*
 * Handler for task id 1, which counts progress reports of 100 and counts as finished once one has
 * been recorded.
 */
package com.baidu.netdisk.onlineactivity.task;

import android.util.SparseIntArray;

import com.baidu.netdisk.kernel.log.DebugLog;

public class SetAlbumTask extends TaskHandler {

    public static final String TAG = "SetAlbumTask";

    public SetAlbumTask() {
        // task id
        super(1);
    }

    @Override
    public boolean reportProgress(int percent) {
        if (percent == 100) {
            SparseIntArray counters = task.getCounters();
            // The counter is keyed by the reported value itself, and -1 marks an absent entry, so
            // the first report stores 1 and the second stores 2.
            int value = counters.get(percent, -1);
            counters.put(percent, value == -1 ? 1 : value + 1);
            return true;
        }
        return false;
    }

    @Override
    public boolean isFinished() {
        SparseIntArray counters = task.getCounters();
        if (counters == null) {
            return false;
        }

        int setAlbumNumber = counters.get(100, -1);
        DebugLog.d(TAG, "setAlbumNumber:" + setAlbumNumber);
        return setAlbumNumber >= 1;
    }
}
