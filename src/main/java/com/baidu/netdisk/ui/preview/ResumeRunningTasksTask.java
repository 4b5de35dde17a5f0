/*
 * Background job that sets every download task whose id is in the shared list back to state 100 in
 * a single update, then empties the list. It takes the same class-level lock as
 * fetchThenStopRunningTasks, which fills that list, so the filling and resuming sections do not
 * overlap.
 */
package com.baidu.netdisk.ui.preview;

import android.content.ContentValues;
import android.os.Process;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

import java.util.ArrayList;

class ResumeRunningTasksTask extends ThreadJob {
    private final OpenFileDialogHelper helper;
    private final ArrayList runningTaskIds;

    ResumeRunningTasksTask(OpenFileDialogHelper helper, String runnable, ArrayList runningTaskIds) {
        super(runnable);
        this.helper = helper;
        this.runningTaskIds = runningTaskIds;
    }

    @Override
    public void performExecute() throws Exception {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        synchronized (OpenFileDialogHelper.class) {
            if (runningTaskIds != null && !runningTaskIds.isEmpty()) {
                DebugLog.d(OpenFileDialogHelper.TAG, "resumeRunningTasks runningTaskIds.size:" +
                        runningTaskIds.size());

                ContentValues contentValues = new ContentValues(1);
                contentValues.put("state",
                        100);
                // The ids are joined into the IN clause, so [3, 7] becomes _id IN(3,7); a null or
                // empty list skips the update entirely.
                OpenFileDialogHelper.getContext(helper).getContentResolver().update(
                        TransferContract.DownloadTasks.buildDefaultProcessingUri
                                (AccountUtils.getInstance().getBduss()), contentValues,
                        "_id IN(" + TextUtils.join(",",
                                runningTaskIds) + ")", null);
                // Clearing the caller's list keeps a later resume from updating the same ids
                // again.
                runningTaskIds.clear();
            }
        }
    }
}
