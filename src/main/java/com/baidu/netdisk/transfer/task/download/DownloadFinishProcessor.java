package com.baidu.netdisk.transfer.task.download;

import android.os.Bundle;

import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.helper.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.TransferTask;

public class DownloadFinishProcessor extends Processor {
    public TransferTask task;

    public DownloadFinishProcessor(String dMd5, TransferTask task, int type) {
        this.task = task;
    }

    @Override
    public void process() {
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
        taskData.putString("local_url", task.getLocalUrl());
        HandlerBroadcaster.dispatchMessage(103, task.mTaskId,
                110, taskData);
    }
}
