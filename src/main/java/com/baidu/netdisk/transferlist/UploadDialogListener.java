/*
 * Dialog callback that holds one upload request and queues it through
 * UploadTaskManagerProxy.addToUploadList when the user presses either button, so cancelling the
 * alert does not drop the upload.
 */
package com.baidu.netdisk.transferlist;

import com.baidu.netdisk.transfer.base.IUploadInfoGenerator;
import com.baidu.netdisk.transfer.task.IUploadProcessorFactory;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

class UploadDialogListener implements DialogCtrListener {

    private final UploadTaskManagerProxy proxy;

    private final IUploadInfoGenerator generator;

    private final IUploadProcessorFactory factory;

    private final TaskResultReceiver receiver;

    public UploadDialogListener(final UploadTaskManagerProxy proxy,
                                final IUploadInfoGenerator generator,
                                final IUploadProcessorFactory factory,
                                final TaskResultReceiver receiver) {
        this.proxy = proxy;
        this.generator = generator;
        this.factory = factory;
        this.receiver = receiver;
    }
    /**
     * Cancel and OK behave the same: each click makes its own addToUploadList call with the same
     * generator, factory and receiver.
     */
    @Override
    public void onCancelBtnClick() {
        UploadTaskManagerProxy.addToUploadList(proxy, generator, factory, receiver);
    }

    @Override
    public void onOkBtnClick() {
        UploadTaskManagerProxy.addToUploadList(proxy, generator, factory, receiver);
    }
}
