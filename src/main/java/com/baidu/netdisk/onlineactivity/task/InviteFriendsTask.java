/*
 * Task handler whose completion does not depend on reported actions: reportProgress always returns
 * false, and isFinished reads the stored status of task 8.
 */
package com.baidu.netdisk.onlineactivity.task;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;

public class InviteFriendsTask extends TaskHandler {
    public static final String TAG = "InviteFriendsTask";

    public InviteFriendsTask() {
        super(8);
    }

    @Override
    public boolean reportProgress(int action) {
        return false;
    }

    @Override
    public boolean isFinished() {
        // Loads task 8 from storage on the first check; after that, any non-zero status counts as
        // finished.
        if (task == null) {
            task = OnlineActivityStorage.loadTask(8);
        }

        if (task == null) {
            DebugLog.d(TAG, "invite 10 friends task is null");
            return false;
        }

        return task.getStatus() != 0;
    }
}
