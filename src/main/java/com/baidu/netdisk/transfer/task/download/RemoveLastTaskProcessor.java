package com.baidu.netdisk.transfer.task.download;

import androidx.annotation.Nullable;

import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.TransferTask2;

/** The file's earlier task (failed, or in another directory) goes; a new task is added. */
public class RemoveLastTaskProcessor extends NewTaskProcessor {

    public final TransferTask2 mLastTask;

    public final DlinkTaskManager mTaskManager;

    public RemoveLastTaskProcessor(IDownloadable downloadable, TransferTask2 lastTask, boolean autoStart, String bduss,
            String uid, int priority, @Nullable String savePath) {
        super(downloadable, autoStart, bduss, uid, priority, savePath);
        mLastTask = lastTask;
        mTaskManager = new DlinkTaskManager(bduss, uid);
    }

    @Override
    public void prepare() {
        if (mLastTask != null) {
            mTaskManager.removeTask(mLastTask.mTaskId);
        }
    }
}
