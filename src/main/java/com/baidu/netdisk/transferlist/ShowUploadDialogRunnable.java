/*
 * Runs on the main thread to decide, for one upload request, whether an alert dialog must appear
 * before the files are queued. Queueing always goes through
 * UploadTaskManagerProxy.addToUploadList. When FlowAlertDialogManager reports that an alert is due
 * and the device is connected, queueing is left to the given listener's button callbacks.
 * Otherwise the request is queued at once.
 */
package com.baidu.netdisk.transferlist;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.transfer.base.IUploadInfoGenerator;
import com.baidu.netdisk.transfer.task.IUploadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.ui.manager.SingkilDialogHelper;

class ShowUploadDialogRunnable implements Runnable {

    private final UploadTaskManagerProxy proxy;

    private final DialogCtrListener listener;

    private final IUploadInfoGenerator generator;

    private final IUploadProcessorFactory factory;

    private final TaskResultReceiver receiver;

    public ShowUploadDialogRunnable(final UploadTaskManagerProxy proxy,
                                     final DialogCtrListener listener,
                                     final IUploadInfoGenerator generator,
                                     final IUploadProcessorFactory factory,
                                     final TaskResultReceiver receiver) {
        this.proxy = proxy;
        this.listener = listener;
        this.generator = generator;
        this.factory = factory;
        this.receiver = receiver;
    }
    @Override
    public void run() {
        // Both conditions must hold; with no connection the alert is skipped and one of the later
        // branches queues the upload immediately.
        if (FlowAlertDialogManager.getInstance().shouldShowAlert()
                && ConnectivityState.checkConnected(NetDiskApplication.getNetdiskApplication())) {
            FlowAlertDialogManager.getInstance().showUploadFlowDialog(listener);
        } else if (!FlowAlertDialogManager.getInstance().isShowing()) {
            SingkilDialogHelper.showDialog(SingkilDialogHelper.getPendingDialogType());
            UploadTaskManagerProxy.addToUploadList(proxy, generator, factory, receiver);
        } else {
            UploadTaskManagerProxy.addToUploadList(proxy, generator, factory, receiver);
        }
    }
}
