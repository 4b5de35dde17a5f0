/*
 * Announces that one download task has finished. It signals observers of the scheduler
 * download-task URI, passes the task id to the optional process listener, and reports the task
 * type to DlinkTaskBuilder. It then broadcasts the task's remote and local paths.
 */
package com.baidu.netdisk.transfer.task.download;

import android.os.Bundle;

import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.TransferTask2;

public class DownloadFinishProcessor extends Processor {
    public TransferTask2 task;

    public DownloadFinishProcessor(String dMd5, TransferTask2 task, int type) {
        this.task = task;
    }

    @Override
    public void execute() {
        // A null task ends execute before any notification is sent.
        if (task == null) {
            return;
        }
        // 通知下载任务数据已变化
        BaseApplication.getInstance().getContentResolver()
                .notifyChange(TransferContract.DownloadTasks.SCHEDULER_URI, null, false);

        if (processListener != null) {
            processListener.onFinish(task.mTaskId);
        }

        DlinkTaskBuilder.notifyTaskFinished(task.mType);

        Bundle taskData = new Bundle(2);
        taskData.putString("remote_url", task.mRemoteUrl);
        taskData.putString("local_url", task.getLocalPath());
        // The task id goes out as a message argument, and both paths travel in the bundle, which
        // was sized for exactly these two entries.
        HandlerBroadcaster.dispatchMessage(103, task.mTaskId,
                110, taskData);
    }
}
