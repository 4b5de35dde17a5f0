package com.baidu.netdisk.transfer.task.download;

import androidx.annotation.Nullable;

import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.ui.dlink.task.DlinkTaskProcessor;

/**
 * Adds a new download task: a cloud file through TaskCreateProcessor, a shared or linked file
 * (its FileInfo2) through DlinkTaskProcessor.
 */
public class NewTaskProcessor extends Processor {

    public final Processor mCreator;

    public NewTaskProcessor(IDownloadable downloadable, boolean autoStart, String bduss, String uid, int priority,
            @Nullable String savePath) {
        mCreator = new TaskCreateProcessor(downloadable, autoStart, bduss, uid, priority, savePath);
    }

    public NewTaskProcessor(FileInfo2 info, boolean autoStart, String bduss, String uid) {
        mCreator = new DlinkTaskProcessor(info, autoStart, bduss, uid);
    }

    /** Runs before the task is added; the processors that clear the way first override it. */
    public void prepare() {
    }

    @Override
    public void execute() {
        prepare();
        mCreator.setProcessListener(processListener);
        mCreator.setAddTaskListener(addTaskListener);
        mCreator.execute();
    }
}
