/*
 * Marks an existing download task pending instead of creating another: execute reports the task id
 * to the listener, then a DlinkTaskManager for the stored bduss and uid sets it pending.
 */
package com.baidu.netdisk.transfer.task.download;

import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TransferTask2;

/**
 * 如果任务本身在进行中的话，那么只需要将任务状态置为pending
 */
public class PendingStateProcessor extends Processor {

    public String mBduss;

    public String mUid;

    public TransferTask2 task;
    
    public int type;

    public PendingStateProcessor(String bduss, String uid, TransferTask2 task, int type) {
        mBduss = bduss;
        mUid = uid;
        this.task = task;
        this.type = type;
    }

    @Override
    public void execute() {
        // With no task there is nothing to report or update.
        if (task == null) {
            return;
        }
        if (processListener != null) {
            processListener.onProcessStatus(task.mTaskId);
        }
        new DlinkTaskManager(mBduss, mUid).setTaskPending(task, type);
    }
}
