/*
 * Task handler that counts reports of action 300 in the task's counters and treats the task as
 * finished once three have been recorded.
 */
package com.baidu.netdisk.onlineactivity.task;

import android.util.SparseIntArray;

import com.baidu.netdisk.kernel.log.DebugLog;

public class MarkPersonTask extends TaskHandler {
    public static final String TAG = "MarkPersonTask";

    public MarkPersonTask() {
        super(3);
    }

    @Override
    public boolean reportProgress(int action) {
        if (action == 300) {
            SparseIntArray counters = task.getCounters();
            // A missing key reads as -1, so the first report stores 1; three reports give 1, 2 and
            // then 3, and at 3 isFinished returns true.
            int markPersonNumber = counters.get(action, -1);
            counters.put(action, markPersonNumber == -1 ? 1 : markPersonNumber + 1);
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

        int markPersonNumber = counters.get(300, -1);
        DebugLog.d(TAG, "addCardNumber:" + markPersonNumber);
        return markPersonNumber >= 3;
    }
}
