package com.baidu.netdisk.transfer.task.download2;

import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.TransferFileInfo;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.task.download.DlinkTaskManager;
import com.baidu.netdisk.transfer.task.schedule.download.file.FileDownloadTask;

/**
 * 重新下载记录前的任务操作
 *
 */
public class DownloadRecordProcessor extends Processor {
    public DlinkTaskManager dispatcher;
    public TransferFileInfo taskInfo;
    public boolean autoRetry = false;
    public TransferTask taskRecord;
    public String mBduss;
    public String mUid;
    public int mFrom;

    /**
     * @param taskInfo   文件下载信息
     * @param taskRecord 任务记录
     * @param autoRetry  是否自动重试
     */
    public DownloadRecordProcessor(TransferFileInfo taskInfo, TransferTask taskRecord, boolean autoRetry, String bduss, String uid, int from) {
        this.taskInfo = taskInfo;
        this.taskRecord = taskRecord;
        this.autoRetry = autoRetry;
        mBduss = bduss;
        mUid = uid;
        dispatcher = new DlinkTaskManager(mBduss, mUid);
        mFrom = from;
    }

    @Override
    public void process() {
        taskInfo.getType();
        dispatcher.cancelTask(taskRecord.mTaskId);

        if (mFrom == 20) {
            FileDownloadTask downloadTask = new FileDownloadTask(taskInfo.localPath, taskInfo.serverPath, taskInfo.size, null, mBduss, mUid);
            downloadTask.setTransmitterType("6");
            dispatcher.addTask(downloadTask, autoRetry, addTaskListener);
            return;
        }
        EncryptedDownloadTask downloadTask = new EncryptedDownloadTask(taskInfo.localPath, taskInfo.serverPath, taskInfo.size, null, mBduss, mUid);
        downloadTask.setTransmitterType("5");
        dispatcher.addTask(downloadTask, autoRetry, addTaskListener);
    }
}
