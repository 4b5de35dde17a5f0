/*
 * Handler for task id 5 that ignores progress reports and counts as finished once the stored task
 * has a nonzero status.
 */
package com.baidu.netdisk.onlineactivity.task;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;

/**
 * Share file task
 */
public class ShareFileTask extends TaskHandler {

    public static final String TAG = "ShareFileTask";

    public ShareFileTask() {
        // task id
        super(5);
    }

    @Override
    public boolean reportProgress(int percent) {
        // Returning false means updateTask never saves anything for a progress URI on this task.
        return false;
    }

    @Override
    public boolean isFinished() {
        if (task == null) {
            task = OnlineActivityStorage.loadTask(5);
        }

        if (task == null) {
            DebugLog.d(TAG, "share file task is null");
            return false;
        }
        return task.getStatus() != 0;
    }
}
