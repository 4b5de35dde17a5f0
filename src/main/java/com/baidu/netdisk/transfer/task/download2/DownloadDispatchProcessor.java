/*
 * Turns one FileInfo2 into a download task and hands it to a DlinkTaskManager built from the same
 * bduss and uid. The mFrom value picks the task class and the transmitter type. The autoRetry flag
 * and the inherited addTaskListener are passed through to addTask.
 */
package com.baidu.netdisk.transfer.task.download2;

import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.task.download.DlinkTaskManager;
import com.baidu.netdisk.transfer.task.schedule.download.pluginlink.DownloadTask;

/**
 * 创建下载任务并添加到任务管理器
 * 
 */
public class DownloadDispatchProcessor extends Processor {
    public DlinkTaskManager dispatcher;
    public boolean autoRetry = false;
    public FileInfo2 taskInfo;
    public String mBduss;
    public String mUid;
    public int mFrom;

    /**
     * @param taskInfo   文件下载信息
     * @param autoRetry  是否自动重试
     */
    public DownloadDispatchProcessor(FileInfo2 taskInfo, boolean autoRetry, String mBduss, String mUid, int from) {
        this.taskInfo = taskInfo;
        this.autoRetry = autoRetry;
        // The manager is built from the constructor arguments, before the fields are assigned, and
        // both hold the same values.
        dispatcher = new DlinkTaskManager(mBduss, mUid);
        this.mBduss = mBduss;
        this.mUid = mUid;
        mFrom = from;
    }

    @Override
    public void execute() {
        // mFrom 20 gives a plain DownloadTask tagged "6". Any other value gives an
        // EncryptedDownloadTask tagged "5", whose transmitter installs APKs on success. The return
        // ensures that exactly one task is added.
        if (mFrom == 20) {
            DownloadTask downloadTask = new DownloadTask(taskInfo.localPath, taskInfo.serverPath, taskInfo.size, null, this.mBduss, this.mUid);
            downloadTask.setTransmitterType("6");
            dispatcher.addTask(downloadTask, autoRetry, addTaskListener);
            return;
        }
        // The null argument fills the dbPath parameter.
        EncryptedDownloadTask downloadTask = new EncryptedDownloadTask(taskInfo.localPath, taskInfo.serverPath, taskInfo.size, null, this.mBduss, this.mUid);
        downloadTask.setTransmitterType("5");
        dispatcher.addTask(downloadTask, autoRetry, addTaskListener);
    }

}
