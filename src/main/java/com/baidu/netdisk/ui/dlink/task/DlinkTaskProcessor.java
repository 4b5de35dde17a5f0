package com.baidu.netdisk.ui.dlink.task;

import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.helper.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.task.download.DlinkTaskManager;

/**
 * Dlink类型的任务处理器
 *
 */

public class DlinkTaskProcessor extends Processor {
    public FileInfo2 info;
    public boolean autoStart;
    public String mBduss;
    public String mUid;

    public DlinkTaskProcessor(FileInfo2 info, boolean autoStart, String bduss, String uid) {
        this.info = info;
        this.autoStart = autoStart;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void execute() {
        DownloadTask3 task = new DownloadTask3(info.localPath, info.serverPath, info.size, null,
                mBduss,mUid);
        // The transmitter type is set before start, so the started task already carries it.
        if (info.getType() == 100) {
            task.setTransmitterType("2");
        }
        new DlinkTaskManager(mBduss, mUid).start(task, autoStart);

        DlinkTaskBuilder.notifyTaskIndex(1);

        if (processListener != null) {
            processListener.onProcessStatus(task.taskId);
        }
    }
}
