/*
 * Job queued by ApkDownloadTaskManager.addApkDownloadTask. On the worker thread it asks the
 * factory for a Processor for the downloadable, runs it synchronously and reports the outcome to
 * the optional result receiver.
 */
package com.baidu.netdisk.preview.apprecommend;

import com.baidu.netdisk.preview.apprecommend.transfer.download.IApkDownloadProcessorFactory;
import com.baidu.netdisk.preview.apprecommend.transfer.download.IApkDownloadable;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;

public class ApkDownloadTaskManager$1 implements Runnable {

    public final IApkDownloadProcessorFactory processorFactory;
    public final IApkDownloadable downloadable;
    public final TaskResultReceiver resultReceiver;
    public final ApkDownloadTaskManager manager;

    public ApkDownloadTaskManager$1(ApkDownloadTaskManager apkDownloadTaskManager, IApkDownloadProcessorFactory iApkDownloadProcessorFactory, IApkDownloadable iApkDownloadable, TaskResultReceiver taskResultReceiver) {
        this.manager = apkDownloadTaskManager;
        this.processorFactory = iApkDownloadProcessorFactory;
        this.downloadable = iApkDownloadable;
        this.resultReceiver = taskResultReceiver;
    }

    @Override // java.lang.Runnable
    public void run() {
        Processor processor = this.processorFactory.createProcessor(this.downloadable);
        // A null processor means there is nothing to run, so execute is skipped and the receiver,
        // if one was given, is told the task failed.
        if (processor == null) {
            if (this.resultReceiver != null) {
                this.resultReceiver.sendFailed();
                return;
            }
            return;
        }
        processor.execute();
        // Success is sent only after execute returns normally; if execute throws, this line is
        // never reached.
        if (this.resultReceiver != null) {
            this.resultReceiver.sendSuccess();
        }
    }
}
