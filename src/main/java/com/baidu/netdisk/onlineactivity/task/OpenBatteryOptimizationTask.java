/*
 * Task handler finished only by its stored status: it ignores every reported action and checks
 * task 7, which it loads from storage when it does not hold it yet.
 */
package com.baidu.netdisk.onlineactivity.task;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;

public class OpenBatteryOptimizationTask extends TaskHandler {
    public static final String TAG = "OpenBatteryOptimizationTask";

    public OpenBatteryOptimizationTask() {
        super(7);
    }

    @Override
    public boolean reportProgress(int action) {
        return false;
    }

    @Override
    public boolean isFinished() {
        if (task == null) {
            task = OnlineActivityStorage.loadTask(7);
        }
        if (task == null) {
            DebugLog.d(TAG, "open battery optimization task is null");
            return false;
        }

        // Any status other than 0 counts as finished; a task missing from storage counts as
        // unfinished.
        return task.getStatus() != 0;
    }
}
