/*
 * Restarts an upload for a task that already has a stored record. execute creates an UploadTask
 * for mBduss, gives it taskRecord's mTaskId, builds a fresh UploadItem from taskInfo, and starts
 * it with autoStart and the inherited addTaskListener.
 */
package com.baidu.netdisk.transfer.task.upload;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadFileInfo;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.UploadItem;

public class UploadTaskResumer extends Processor {
    public UploadFileInfo taskInfo;
    public TransferTask2 taskRecord;
    public boolean autoStart;
    public String mBduss;
    public String mUid;

    public UploadTaskResumer(UploadFileInfo task, TransferTask2 record, boolean autoStart, String bduss, String uid) {
        this.taskInfo = task;
        this.taskRecord = record;
        this.autoStart = autoStart;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public void execute() {
        UploadTask task = new UploadTask(mBduss);
        // The id is set before start is called. taskRecord must be non-null or this line throws a
        // NullPointerException.
        task.setTaskId(taskRecord.mTaskId);
        UploadItem uploadItem = new UploadItem(BaseApplication.getInstance(), taskInfo.getLocalPath(),
                taskInfo.getRemotePath(), mBduss, mUid, taskInfo.getSize(), taskInfo.getQuality());
        task.start(uploadItem, autoStart, addTaskListener);
    }


}
