/*
 * Starts a brand-new upload. execute builds an UploadItem from the UploadFileInfo with the account
 * strings and logs the creation under the Upload-Module tag. It then hands the item to a new
 * UploadTask for mBduss with autoStart and the inherited addTaskListener.
 */
package com.baidu.netdisk.transfer.task.upload;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadFileInfo;
import com.baidu.netdisk.transfer.task.UploadItem;

public class UploadTaskStarter extends Processor {
    public UploadFileInfo taskInfo;
    public boolean autoStart;
    public String mBduss;
    public String mUid;

    public UploadTaskStarter(UploadFileInfo task, boolean autoStart, String bduss, String uid) {
        this.taskInfo = task;
        this.autoStart = autoStart;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public void execute() {
        UploadItem uploadItem = new UploadItem(BaseApplication.getInstance(), taskInfo.getLocalPath(),
                taskInfo.getRemotePath(), mBduss, mUid, taskInfo.getSize(), taskInfo.getQuality());
        KernelLog.e("Upload-Module", "【创建传输任务】NewUploadTaskProcessor process");
        // Unlike UploadTaskResumer, no task id is set on the UploadTask before start.
        UploadTask task = new UploadTask(mBduss);
        task.start(uploadItem, autoStart, addTaskListener);
    }
}
