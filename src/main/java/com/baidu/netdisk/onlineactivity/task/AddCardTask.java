/*
 * Task handler that counts reports of action 400 in the task's counters and treats the task as
 * finished once at least one has been recorded.
 */
package com.baidu.netdisk.onlineactivity.task;

import android.util.SparseIntArray;

import com.baidu.netdisk.kernel.log.DebugLog;

public class AddCardTask extends TaskHandler {
    public static final String TAG = "AddCardTask";

    public AddCardTask() {
        super(4);
    }

    @Override
    public boolean reportProgress(int action) {
        if (action == 400) {
            SparseIntArray counters = task.getCounters();
            // The default -1 marks a missing key, so the first report stores 1 and later ones
            // increment it; for example, a stored 1 becomes 2.
            int addCardNumber = counters.get(action, -1);
            counters.put(action, addCardNumber == -1 ? 1 : addCardNumber + 1);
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

        int addCardNumber = counters.get(400, -1);
        DebugLog.d(TAG, "addCardNumber:" + addCardNumber);
        return addCardNumber >= 1;
    }
}
