/*
 * Receives the mobile-data dialog's button clicks and finishes a deferred add. Both buttons add
 * the captured tasks through addTasksOn; they differ only in whether the state callback hears
 * onStart or onCancel.
 */
package com.baidu.netdisk.transferlist;

import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.ITaskStateCallback;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.List;

public class DownloadConfirmListener implements DialogCtrListener {

    public final ActivityDownloadTaskManager manager;
    public final List taskList;
    public final IDownloadProcessorFactory factory;
    public final TaskResultReceiver receiver;
    public final int priority;
    public final ITaskStateCallback callback;

    public DownloadConfirmListener(ActivityDownloadTaskManager manager, List taskList, IDownloadProcessorFactory
            factory, TaskResultReceiver receiver, int priority, ITaskStateCallback callback) {
        super();
        this.manager = manager;
        this.taskList = taskList;
        this.factory = factory;
        this.receiver = receiver;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public void onOkBtnClick() {
        ActivityDownloadTaskManager.addTasksOn(manager, taskList, factory, receiver, priority);
        // callback is null for adds that came through addTasksWithReceiver.
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onCancelBtnClick() {
        // Cancel still queues the downloads; only the callback is told the dialog was cancelled.
        ActivityDownloadTaskManager.addTasksOn(manager, taskList, factory, receiver, priority);
        if (callback != null) {
            callback.onCancel();
        }
    }
}
