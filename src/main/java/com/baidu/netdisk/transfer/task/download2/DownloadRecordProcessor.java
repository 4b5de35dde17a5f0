/*
 * Replaces an existing download record with a fresh task. execute first cancels the record's task
 * id through DlinkTaskManager. It then builds and adds a new task from the FileInfo2, following
 * the same mFrom rule as DownloadDispatchProcessor. Both taskRecord and taskInfo must be non-null,
 * because both are dereferenced.
 */
package com.baidu.netdisk.transfer.task.download2;

import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.download.DlinkTaskManager;
import com.baidu.netdisk.transfer.task.schedule.download.pluginlink.DownloadTask;

/**
 * 重新下载记录前的任务操作
 *
 */
public class DownloadRecordProcessor extends Processor {
    public DlinkTaskManager dispatcher;
    public FileInfo2 taskInfo;
    public boolean autoRetry = false;
    public TransferTask2 taskRecord;
    public String mBduss;
    public String mUid;
    public int mFrom;

    /**
     * @param taskInfo   文件下载信息
     * @param taskRecord 任务记录
     * @param autoRetry  是否自动重试
     */
    public DownloadRecordProcessor(FileInfo2 taskInfo, TransferTask2 taskRecord, boolean autoRetry, String bduss, String uid, int from) {
        this.taskInfo = taskInfo;
        this.taskRecord = taskRecord;
        this.autoRetry = autoRetry;
        mBduss = bduss;
        mUid = uid;
        // The manager is built after mBduss and mUid are assigned, because it reads those fields.
        dispatcher = new DlinkTaskManager(mBduss, mUid);
        mFrom = from;
    }

    @Override
    public void execute() {
        taskInfo.getType();
        // The old task is cancelled by its id before any replacement is created or added.
        dispatcher.cancelTask(taskRecord.mTaskId);

        // mFrom 20 selects a plain DownloadTask tagged "6". Otherwise an EncryptedDownloadTask
        // tagged "5" is used, whose transmitter triggers APK installation on success.
        if (mFrom == 20) {
            DownloadTask downloadTask = new DownloadTask(taskInfo.localPath, taskInfo.serverPath, taskInfo.size, null, mBduss, mUid);
            downloadTask.setTransmitterType("6");
            dispatcher.addTask(downloadTask, autoRetry, addTaskListener);
            return;
        }
        // The new task is built entirely from taskInfo and not copied from taskRecord, and null
        // fills the dbPath parameter.
        EncryptedDownloadTask downloadTask = new EncryptedDownloadTask(taskInfo.localPath, taskInfo.serverPath, taskInfo.size, null, mBduss, mUid);
        downloadTask.setTransmitterType("5");
        dispatcher.addTask(downloadTask, autoRetry, addTaskListener);
    }
}
