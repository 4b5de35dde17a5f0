/*
 * Declares factories, carried out by the provider class named in @Caller, that build the parts of
 * the download pipeline. The parts are the task manager, the schedulers, the probationary objects,
 * the processor factories with their file-info and task generators, and the download tasks
 * themselves. Several outputs are inputs to other methods here. An IProbationary from either
 * probationary factory can be passed to createDownloadTaskScheduler. The two personal dlink
 * generators produce exactly the IFileInfoGenerator and ITaskGenerator types that
 * createOtherFileDownloadProcessorFactory takes.
 */
package com.baidu.netdisk.main.caller;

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
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

import java.util.List;

@Caller("com.baidu.netdisk.file.download.component.provider.FDCreateObjectApi")
@Keep
public interface FDCreateObjectApiGen {

    @CompApiMethod
    IDownloadTaskManager createDownloadTaskManager();
    /**
     * The download scheduler also takes an IProbationary and a P2pTransmitter, which the preview
     * scheduler below does without. Both share the notification listener and the IMinosAgent.
     */
    @CompApiMethod
    IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener transferListener, IProbationary probationary, P2pTransmitter p2pTransmitter, IMinosAgent minosAgent);
    @CompApiMethod
    IMultiTaskScheduler createPreviewTaskScheduler(OnTransferNotificationListener transferListener, IMinosAgent minosAgent);

    /**
     * Both probationary factories return IProbationary. This one needs no arguments, while the
     * service-info variant below needs a JobExecutor.
     */
    @CompApiMethod
    IProbationary createProbationaryManager();
    @CompApiMethod
    IProbationary createProbationaryServiceInfo(JobExecutor jobExecutor);

    /**
     * Works from a list of CloudFile objects and a dlink business type int. It reports progress
     * through OnProcessListener and task additions through Processor.OnAddTaskListener.
     */
    @CompApiMethod
    IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(final List<CloudFile> cloudFileList, final int dlinkBusinessType, final OnProcessListener transferListener ,final Processor.OnAddTaskListener addTaskListener);
    /**
     * Builds a processor factory from a save directory and a cid, with no CloudFile list.
     * platformFrom is passed through as an int.
     */
    @CompApiMethod
    IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String saveDir, long cid, Processor.OnAddTaskListener addTaskListener, int platformFrom);
    @CompApiMethod
    IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator, ITaskGenerator iTaskGenerator, OnProcessListener onProcessListener);

    /**
     * Takes the path, name, fsId and category fields of one file, plus a batch flag and a
     * free-form extra string. The result fits the first parameter of
     * createOtherFileDownloadProcessorFactory.
     */
    @CompApiMethod
    IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String serverPath, String localPath, String taskName, long fsId, int fileCategory, int platFromFrom, boolean isBatchDownload, String extra);
    /**
     * Its ITaskGenerator result fits the second parameter of
     * createOtherFileDownloadProcessorFactory. The URL, salt and isVip int values are passed in
     * whole.
     */
    @CompApiMethod
    ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> cloudFileList, String urlByFsDlink, String urlByPath, String preSalt, int isVip);

    /**
     * This overload builds a task from explicit local and server URLs, a size and a name.
     */
    @CompApiMethod
    DownloadTask2 createDownloadTask(String localUrl, String serverUrl, long fileSize, String fileName);
    /**
     * This overload builds a task from a Cursor row. It also takes the rate limiter, download user
     * agent, account, transfer calculator and agent that the task will use.
     */
    @CompApiMethod
    DownloadTask2 createDownloadTask(Cursor cursor, IRateLimitable rateLimiter, String uaForDownload, String account, ITransferCalculable iTransferCalculable, IMinosAgent minosAgent);
}
