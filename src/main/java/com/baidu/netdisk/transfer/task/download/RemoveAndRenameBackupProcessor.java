package com.baidu.netdisk.transfer.task.download;

import androidx.annotation.Nullable;

import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.task.TransferTask2;

/** The earlier task goes and the changed local file is kept under a backup name; a new task is added. */
public class RemoveAndRenameBackupProcessor extends RenameBackupProcessor {

    public final TransferTask2 mLastTask;

    public final DlinkTaskManager mTaskManager;

    public RemoveAndRenameBackupProcessor(IDownloadable downloadable, TransferTask2 lastTask, boolean autoStart,
            String bduss, String uid, int priority, @Nullable String savePath) {
        super(downloadable, autoStart, bduss, uid, priority, savePath);
        mLastTask = lastTask;
        mTaskManager = new DlinkTaskManager(bduss, uid);
    }

    @Override
    public void prepare() {
        if (mLastTask != null) {
            mTaskManager.removeTask(mLastTask.mTaskId);
        }
        super.prepare();
    }
}
