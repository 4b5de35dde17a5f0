package com.baidu.netdisk.transfer.task.upload;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadFileInfo;
import com.baidu.netdisk.transfer.task.IUploadProcessorFactory;
import com.baidu.netdisk.transfer.task.UploadRequest;

/**
 * The processors that put one file into the account's upload list: a file the list already holds
 * is restarted under its record once the add listener lets it in, a photo or video is written with
 * its media info, any other file is started as a new task.
 */
public class UploadTaskRequest implements IUploadProcessorFactory {

    public final String mBduss;

    public final String mUid;

    public final Processor.OnAddTaskListener mAddTaskListener;

    public UploadTaskRequest(String bduss, String uid, Processor.OnAddTaskListener addTaskListener) {
        mBduss = bduss;
        mUid = uid;
        mAddTaskListener = addTaskListener;
    }

    @Override
    public Processor createProcessor(UploadFileInfo file, UploadRequest task, boolean pausable) {
        boolean autoStart = task == null || task.autoStart;
        Processor processor;
        if (task != null && task.record != null) {
            processor = new UploadTaskResumer(file, task.record, autoStart, mBduss, mUid);
        } else if (FileType.isImageOrVideo(file.getLocalPath())) {
            processor = new MediaUploadTaskCreator(file, autoStart, mBduss, mUid);
        } else {
            processor = new UploadTaskStarter(file, autoStart, mBduss, mUid);
        }
        processor.setAddTaskListener(mAddTaskListener);
        return processor;
    }
}
