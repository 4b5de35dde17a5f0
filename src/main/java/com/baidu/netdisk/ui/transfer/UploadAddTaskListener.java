/*
 * An add-task listener for the upload queue; onAddTask always returns true, so every task is
 * accepted, the opposite of RejectAddTaskListener.
 */
package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.transfer.base.Processor;

/**
 * Class <code>UploadAddTaskListener</code> 上传队列添加任务监听，总是允许添加
 */
public class UploadAddTaskListener implements Processor.OnAddTaskListener {
    public static final String TAG = "OnAddUploadTaskListener";

    @Override
    public boolean onAddTask() {
        return true;
    }
}
