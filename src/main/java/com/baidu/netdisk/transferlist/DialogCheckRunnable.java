/*
 * Decides, on the main thread, whether a batch of downloads needs the mobile-data confirmation
 * dialog before it is added. It holds the arguments captured by
 * ActivityDownloadTaskManager.addTasksWithCallback, and in each branch either hands the listener
 * to the dialog or calls addTasksOn itself.
 */
package com.baidu.netdisk.transferlist;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.ITaskStateCallback;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.ui.manager.SingkilDialogHelper;

import java.util.List;

public class DialogCheckRunnable implements Runnable {

    public final ActivityDownloadTaskManager manager;
    public final DialogCtrListener listener;
    public final ITaskStateCallback callback;
    /**
     * Raw list of downloadables, passed back to addTasksOn unchanged.
     */
    public final List taskList;
    public final IDownloadProcessorFactory factory;
    public final TaskResultReceiver receiver;
    public final int priority;

    public DialogCheckRunnable(ActivityDownloadTaskManager manager, DialogCtrListener listener,
                               ITaskStateCallback callback, List taskList, IDownloadProcessorFactory factory, TaskResultReceiver
                                       receiver,
                               int priority) {
        super();
        this.manager = manager;
        this.listener = listener;
        this.callback = callback;
        this.taskList = taskList;
        this.factory = factory;
        this.receiver = receiver;
        this.priority = priority;
    }

    @Override
    public void run() {
        // The dialog opens only when the alert manager wants it and a network is connected; the
        // add then waits for the listener's button callback.
        if (FlowAlertDialogManager.getInstance().shouldShowAlert()
                && ConnectivityState.checkConnected(NetDiskApplication.getNetdiskApplication())) {
            FlowAlertDialogManager.getInstance().showDownloadFlowDialog(listener);
        } else if (!FlowAlertDialogManager.getInstance().isShowing()) {
            // With no flow dialog open, the pending dialog type is shown with the callback and the
            // tasks are added, without calling onStart here.
            SingkilDialogHelper.showDialogOfType(SingkilDialogHelper.getPendingDialogType(), callback);
            ActivityDownloadTaskManager.addTasksOn(manager, taskList, factory, receiver, priority);
        } else {
            // A flow dialog is already showing, so no new one is opened; the tasks are added and
            // onStart is called directly.
            ActivityDownloadTaskManager.addTasksOn(manager, taskList, factory, receiver, priority);
            // callback is null for adds that came through addTasksWithReceiver.
            if (callback != null) {
                callback.onStart();
            }
        }
    }
}
