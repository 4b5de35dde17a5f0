package com.baidu.netdisk.preview.component.caller;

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

/**
 * Keep stops code shrinking from removing or renaming this interface, which DownloadObjectFactory
 * looks up at run time through create(FDCreateObjectApiGen.class). The Caller value is a class
 * name held as text, so renaming that class does not update it. Every method here has a static
 * wrapper in DownloadObjectFactory. Each wrapper returns null when no implementation is obtained,
 * so callers can receive null from any of these methods. createDownloadTask is overloaded, and the
 * wrappers forward arguments by position, so the parameter order must stay in step with them.
 */
@Keep
@Caller("com.baidu.netdisk.file.download.component.provider.FDCreateObjectApi")
public interface FDCreateObjectApiGen {
    /**
     * 创建下载任务管理器
     *
     * @return IDownloadTaskManager
     */
    @CompApiMethod
    IDownloadTaskManager createDownloadTaskManager();

    /**
     * 云端文件下载 处理器工厂
     *
     * @return IDownloadProcessorFactory
     */
    @CompApiMethod
    IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(List<CloudFile> fileInfoList, int shareType,
                                                                      OnProcessListener onProcessListener,
                                                                      Processor.OnAddTaskListener addTaskListener);

    /**
     * 根据 数据库数据游标 来创建下载任务
     *
     * @param cursor           数据库数据游标
     * @param rateLimiter      限速器
     * @param encodeSK         p2p密钥
     * @param downloadSavePath 下载路径
     * @param dataSource       数据来源统计器
     * @param uSwitch          多链路开关
     * @return DownloadTask2
     */
    @CompApiMethod
    DownloadTask2 createDownloadTask(Cursor cursor, IRateLimitable rateLimiter, String encodeSK, String downloadSavePath,
                                     ITransferCalculable dataSource, IMinosAgent uSwitch);

    /**
     * 根据 远端pcs地址 和 设置的下载路径 来创建下载任务
     *
     * @param remoteUrl        远端pcs地址
     * @param downloadSavePath 下载路径
     */
    @CompApiMethod
    DownloadTask2 createDownloadTask(String remoteUrl, String downloadSavePath, long fileSize, String fileMd5);

    /**
     * 创建多任务调度器
     *
     * @param scheduleEventListener 调度器事件监听器
     * @param probationary          试用期管理类
     * @return IMultiTaskScheduler
     */
    @CompApiMethod
    IMultiTaskScheduler createDownloadTaskScheduler(
            OnTransferNotificationListener scheduleEventListener,
            IProbationary probationary, P2pTransmitter transmitter, IMinosAgent switchManager);

    /**
     * 创建多任务调度器
     *
     * @param scheduleEventListener 调度器事件监听器
     * @return IMultiTaskScheduler
     */
    @CompApiMethod
    IMultiTaskScheduler createPreviewTaskScheduler(
            OnTransferNotificationListener scheduleEventListener, IMinosAgent switchManager);

    /**
     * 下载 处理器 工厂
     *
     * @param filePaths       http地址
     * @param addTaskListener 创建任务监听器
     * @param clearAllListAsRefresh 刷新清空现有列表
     * @return IDownloadProcessorFactory
     */
    @CompApiMethod
    IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(String filePaths, long fileSize,
                                                                     Processor.OnAddTaskListener addTaskListener, int clearAllListAsRefresh);

    /**
     * 创建试用期管理类
     *
     * @return IProbationary
     */
    @CompApiMethod
    IProbationary createProbationaryManager();

    /**
     * 创建上传跟下载试用期信息的解析类
     *
     * @return IProbationary
     */
    @CompApiMethod
    IProbationary createProbationaryServiceInfo(JobExecutor jobExecutor);

    /**
     * 外部文件下载 处理器工厂
     *
     * @param fileInfoGenerator   FileInfo生成器
     * @param taskGenerator       TaskGenerator生成器
     * @param onProcessListener   事件监听器
     * @return IDownloadProcessorFactory
     */
    @CompApiMethod
    IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(IFileInfoGenerator fileInfoGenerator, ITaskGenerator taskGenerator,
                                                                      OnProcessListener onProcessListener);

    /**
     * 创建个人网盘分享下载  文件信息生成器
     *
     * @param shareId   分享ID
     */
    @CompApiMethod
    IFileInfoGenerator createPersonalDlinkFileInfoGenerator(String shareId, String fileClientId, String fileSavePath,
                                                            long fileSize, int fileCount, int sourceType,
                                                            boolean isMultiContentMode, final String masterKey);

    /**
     * 创建个人网盘分享下载 任务创建器
     *
     * @param fileList                文件列表
     * @param fileSavePath            下载文件存储路径
     * @param shareId                 分享ID
     * @return TaskGenerator
     */
    @CompApiMethod
    ITaskGenerator createPersonalDlinkTaskGenerator(List<CloudFile> fileList, String fileSavePath, String shareKey,
                                                    String shareId, int sourceType);
}
