/*
 * Declares the object-construction calls the download component exposes to the cloud P2P module,
 * each tagged @CompApiMethod. FDCreateObjectApiFacade obtains an implementation of this interface
 * from CommunicationManager's API factory by class. It forwards each of its static calls to the
 * matching method here with unchanged arguments. Results include processor factories, download
 * tasks, a task manager, task schedulers, generators and IProbationary objects.
 */
package com.baidu.netdisk.cloudp2p.component.caller;

import android.database.Cursor;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.base.OnProcessListener;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

import java.util.List;

@Caller("com.baidu.netdisk.file.download.component.provider.FDCreateObjectApi")
@Keep
public interface FDCreateObjectApiGen {
    @CompApiMethod
    IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> list, int intValue, OnProcessListener onProcessListener, Processor.OnAddTaskListener onAddTaskListener);

    /**
     * The two createDownloadTask overloads are separate component methods: one builds a task from
     * a Cursor and collaborators, the other from strings and a long.
     */
    @CompApiMethod
    DownloadTask2 createDownloadTask(Cursor cursor, IRateLimitable iRateLimitable, String text, String secondText, ITransferCalculable iTransferCalculable, IMinosAgent iMinosAgent);

    @CompApiMethod
    DownloadTask2 createDownloadTask(String text, String secondText, long longValue, String thirdText);

    @CompApiMethod
    IDownloadTaskManager createDownloadTaskManager();

    /**
     * The download scheduler takes an IProbationary and a P2pTransmitter, which the preview
     * scheduler below does not.
     */
    @CompApiMethod
    IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener onTransferNotificationListener, IProbationary iProbationary, P2pTransmitter p2pTransmitter, IMinosAgent iMinosAgent);

    @CompApiMethod
    IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String text, long longValue, Processor.OnAddTaskListener onAddTaskListener, int intValue);

    @CompApiMethod
    IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator iFileInfoGenerator, ITaskGenerator iTaskGenerator, OnProcessListener onProcessListener);

    @CompApiMethod
    IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String text, String secondText, String thirdText, long longValue, int intValue, int secondIntValue, boolean flag, String fourthText);

    @CompApiMethod
    ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> list, String text, String secondText, String thirdText, int intValue);

    @CompApiMethod
    IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener onTransferNotificationListener, IMinosAgent iMinosAgent);

    /**
     * Both probationary factories return IProbationary: this one needs no input, the next builds
     * from a JobExecutor.
     */
    @CompApiMethod
    IProbationary createProbationaryManager();

    @CompApiMethod
    IProbationary createProbationaryServiceInfo(JobExecutor jobExecutor);
}
