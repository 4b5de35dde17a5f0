/*
 * Task handler finished only by its stored status: it ignores every reported action and checks
 * task 6, which it loads from storage when it does not hold it yet.
 */
package com.baidu.netdisk.onlineactivity.task;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;

public class OpenNotificationTask extends TaskHandler {
    public static final String TAG = "OpenNotificationTask";

    public OpenNotificationTask() {
        super(6);
    }

    @Override
    public boolean reportProgress(int action) {
        return false;
    }

    @Override
    public boolean isFinished() {
        if (task == null) {
            task = OnlineActivityStorage.loadTask(6);
        }

        if (task == null) {
            DebugLog.d(TAG, "open notification task is null");
            return false;
        }

        // Any status other than 0 counts as finished; a task missing from storage counts as
        // unfinished.
        return task.getStatus() != 0;
    }
}
