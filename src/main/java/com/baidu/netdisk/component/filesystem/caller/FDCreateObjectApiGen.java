/*
 * Declares the factory methods through which another component builds the download engine's
 * objects. These are DownloadTask2 instances, preview and download schedulers, a task manager,
 * processor factories for cloud files, link files and other sources, dlink file-info and task
 * generators, and probationary query objects. The return types chain into later calls: an
 * IProbationary from either probationary method fits createDownloadTaskScheduler. Likewise, the
 * two dlink generators match the first two parameters of createOtherFileDownloadProcessorFactory.
 * Every method returns a collaborator, and no shared state is declared here.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

    /**
     * 创建下载Task
     */
    @CompApiMethod
    DownloadTask2 createDownloadTask(Cursor cursor,
                                     IRateLimitable limitable,
                                     String formatOfLocal,
                                     String formatOfServer,
                                     ITransferCalculable mBandwidthLimiter, IMinosAgent mMinosAgent);

    /**
     * 创建预览下载对象
     */
    @CompApiMethod
    IMultiTaskScheduler createPreviewTaskScheduler(
            OnTransferNotificationListener onTransferListener, IMinosAgent minosAgent);

    /**
     * 创建下载线程池
     */
    @CompApiMethod
    IMultiTaskScheduler createDownloadTaskScheduler(OnTransferNotificationListener onTransferListener,
                                                    IProbationary probationary,
                                                    P2pTransmitter p2pTransmitter,
                                                    IMinosAgent mMinosAgent);

    /**
     * 创建下载任务
     */
    @CompApiMethod
    DownloadTask2 createDownloadTask(String local, String server, long id, String serverMd5);

    /**
     * 创建下载任务管理器
     */
    @CompApiMethod
    IDownloadTaskManager createDownloadTaskManager();

    /**
     * 创建个人文件下载工厂
     */
    @CompApiMethod
    IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> files, int saveType,
                                                                      OnProcessListener onProcessListener,
                                                                      Processor.OnAddTaskListener onAddTaskListener);

    /**
     * 创建链接文件下载工厂
     */
    @CompApiMethod
    IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String linkPath,
                                                                     long filesize,
                                                                     Processor.OnAddTaskListener onAddTaskListener, int saveType);

    /**
     * 创建其他类型文件下载的工厂
     */
    @CompApiMethod
    IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator iFileInfoGenerator,
                                                                      ITaskGenerator iTaskGenerator,
                                                                      OnProcessListener onProcessListener);

    /**
     * 创建个人dlink文件信息生成器
     */
    @CompApiMethod
    IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String fsId, String localPath, String remotePath, long category, int fileSize, int offset, boolean isWiFi, String deviceId);

    /**
     * 创建个人dlink任务生成器
     */
    @CompApiMethod
    ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> files, String localPath, String remotePath, String md5, int saveType);

    /**
     * 创建下载任务未持久化之前查询对象
     */
    @CompApiMethod
    IProbationary createProbationaryManager();

    /**
     * 创建未入库文件的信息查询对象
     */
    @CompApiMethod
    IProbationary createProbationaryServiceInfo(JobExecutor jobExecutor);
}
