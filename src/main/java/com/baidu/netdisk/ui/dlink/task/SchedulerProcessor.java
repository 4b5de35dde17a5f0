/*
 * Handles a download by signalling the transfer scheduler rather than adding a task. execute()
 * notifies observers of the scheduler URI, reports the task id through onProcessStatus, and then
 * passes the task's type to DlinkTaskBuilder.notifyTaskIndex.
 */
package com.baidu.netdisk.ui.dlink.task;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.TransferTask2;

/**
 * 通过Scheduler处理下载资源
 */
public class SchedulerProcessor extends Processor {
    public String mBduss;
    public String mUid;
    public TransferTask2 task;
    public int mPriority;

    public SchedulerProcessor(String bduss, String uid, TransferTask2 task, int priority) {
        this.mBduss = bduss;
        this.mUid = uid;
        this.task = task;
        this.mPriority = priority;
    }

    @Override
    public void execute() {
        // Without a task, nothing is notified and the listener is not called.
        if (task == null) {
            return;
        }

        // A null observer with syncToNetwork false only alerts registered content observers; no
        // network sync is requested.
        BaseApplication.getInstance().getContentResolver().notifyChange(TransferContract.DownloadTasks.SCHEDULER_URI, null, false);

        if (processListener != null) {
            processListener.onProcessStatus(task.mTaskId);
        }

        DlinkTaskBuilder.notifyTaskIndex(task.mType);
    }

}
