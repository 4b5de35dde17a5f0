/*
 * Builds download-related objects (task managers, processor factories, file info and task
 * generators, download tasks, schedulers and IProbationary instances) by delegating to the
 * FDCreateObjectApiGen implementation that CommunicationManager's API factory creates. Every
 * method repeats the same lookup-then-forward pattern and returns null when the factory yields no
 * implementation, so callers must null-check each result. The class has no fields, so calls share
 * nothing here and need no order. Objects returned by some methods are inputs to others, for
 * example generators fed into createOtherFileDownloadProcessorFactory or an IProbationary fed into
 * createDownloadTaskScheduler.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DownloadFactoryCaller {

    /**
     * Returns null both when the factory supplies no implementation and whenever that
     * implementation itself returns null, so the two cases look the same to the caller.
     */
    public static com.baidu.netdisk.transfer.task.IDownloadTaskManager createDownloadTaskManager() {
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);
        if (fdCreateObjectApiGen != null) {
            return fdCreateObjectApiGen.createDownloadTaskManager();
        }
        return null;
    }

    /**
     * The cloudFiles list is forwarded as the same reference together with type and both
     * listeners; a null or empty list is not rejected here, so its handling rests with the
     * implementation.
     */
    public static com.baidu.netdisk.transfer.task.IDownloadProcessorFactory createCloudFileDownloadProcessorFactory(java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> cloudFiles, int type, com.baidu.netdisk.transfer.base.OnProcessListener processListener, com.baidu.netdisk.transfer.base.Processor.OnAddTaskListener addTaskListener) {
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);

        if (fdCreateObjectApiGen != null) {
            return fdCreateObjectApiGen.createCloudFileDownloadProcessorFactory(cloudFiles, type, processListener, addTaskListener);
        }
        return null;
    }

    /**
     * The generators it takes match the return types of createPersonalDlinkFileInfoGenerator and
     * createPersonalDlinkTaskGenerator below, and a null result from either would flow in
     * unchecked if passed straight through.
     */
    public static com.baidu.netdisk.transfer.task.IDownloadProcessorFactory createOtherFileDownloadProcessorFactory(com.baidu.netdisk.transfer.base.IFileInfoGenerator fileInfoGenerator, com.baidu.netdisk.transfer.base.ITaskGenerator taskGenerator, com.baidu.netdisk.transfer.base.OnProcessListener processListener) {
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);

        if (fdCreateObjectApiGen != null) {
            return fdCreateObjectApiGen.createOtherFileDownloadProcessorFactory(fileInfoGenerator, taskGenerator, processListener);
        }
        return null;
    }

    /**
     * All eight arguments are forwarded in declared order; category and type are adjacent ints, so
     * swapping them compiles without error and must be guarded against at call sites.
     */
    public static com.baidu.netdisk.transfer.base.IFileInfoGenerator createPersonalDlinkFileInfoGenerator(java.lang.String path, java.lang.String name, java.lang.String dlink, long size, int category, int type, boolean flag, java.lang.String extra) {
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);

        if (fdCreateObjectApiGen != null) {
            return fdCreateObjectApiGen.createPersonalDlinkFileInfoGenerator(path, name, dlink, size, category, type, flag, extra);
        }

        return null;
    }

    /**
     * Here extra comes before type, whereas createPersonalDlinkFileInfoGenerator takes type before
     * flag and extra, so the two argument orders differ.
     */
    public static com.baidu.netdisk.transfer.base.ITaskGenerator createPersonalDlinkTaskGenerator(java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> cloudFiles, java.lang.String localPath, java.lang.String dlink, java.lang.String extra, int type) {
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);

        if (fdCreateObjectApiGen != null) {
            return fdCreateObjectApiGen.createPersonalDlinkTaskGenerator(cloudFiles, localPath, dlink, extra, type);
        }

        return null;
    }

    /**
     * 创建一个下载task
     *
     * @param serverPath
     * @param localPath
     * @param size
     * @param md5
     */
    public static com.baidu.netdisk.transfer.task.DownloadTask2 createDownloadTask(String serverPath, String localPath, long size, String md5) {
        // None of the values is validated here, so a negative size or a null md5 reaches the
        // implementation as given.
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);

        if (fdCreateObjectApiGen != null) {
            return fdCreateObjectApiGen.createDownloadTask(serverPath, localPath, size, md5);
        }

        return null;
    }

    /**
     * 创建一个下载task
     *
     * @param cursor
     * @param rateLimiter
     * @param remoteUrl
     * @param extraInfo
     * @param calculable
     * @param minosAgent
     */
    public static com.baidu.netdisk.transfer.task.DownloadTask2 createDownloadTask(
            android.database.Cursor cursor,
            com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable rateLimiter,
            java.lang.String remoteUrl,
            java.lang.String extraInfo,
            com.baidu.netdisk.log.transfer.ITransferCalculable calculable,
            com.baidu.netdisk.minosagent.IMinosAgent minosAgent) {
        // The cursor is handed over without being moved or closed here, so its position and
        // lifetime stay with the caller.
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);

        if (fdCreateObjectApiGen != null) {
            return fdCreateObjectApiGen.createDownloadTask(cursor, rateLimiter, remoteUrl, extraInfo, calculable, minosAgent);
        }

        return null;
    }

    public static com.baidu.netdisk.transfer.task.IMultiTaskScheduler createDownloadTaskScheduler(
            com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener onTransferNotificationListener,
            com.baidu.netdisk.transfer.probationary.IProbationary probationary,
            com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter p2pTransmitter,
            com.baidu.netdisk.minosagent.IMinosAgent minosAgent) {
        // probationary and minosAgent are passed as given; createProbationaryManager or
        // createProbationaryServiceInfo below can supply an IProbationary, and a null from them
        // would pass straight in.
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);

        if (fdCreateObjectApiGen != null) {
            return fdCreateObjectApiGen.createDownloadTaskScheduler(onTransferNotificationListener, probationary, p2pTransmitter, minosAgent);
        }

        return null;
    }

    /**
     * 创建预览任务调度器
     *
     * @param onTransferNotificationListener
     * @param minosAgent
     */
    public static com.baidu.netdisk.transfer.task.IMultiTaskScheduler createPreviewTaskScheduler(
            com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener onTransferNotificationListener,
            com.baidu.netdisk.minosagent.IMinosAgent minosAgent) {
        // Unlike createDownloadTaskScheduler, this takes only the listener and minosAgent, with no
        // probationary object or p2p transmitter.
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);

        if (fdCreateObjectApiGen != null) {
            return fdCreateObjectApiGen.createPreviewTaskScheduler(onTransferNotificationListener, minosAgent);
        }

        return null;
    }

    public static com.baidu.netdisk.transfer.task.IDownloadProcessorFactory createLinkFileDownloadProcessorFactory(java.lang.String path, long size, com.baidu.netdisk.transfer.base.Processor.OnAddTaskListener addTaskListener, int type) {
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);

        if (fdCreateObjectApiGen != null) {
            // Takes a path and size instead of CloudFile objects, and puts type last, after the
            // listener.
            return fdCreateObjectApiGen.createLinkFileDownloadProcessorFactory(path, size, addTaskListener, type);
        }

        return null;
    }

    public static com.baidu.netdisk.transfer.probationary.IProbationary createProbationaryManager() {

        // One of two ways to get an IProbationary: this takes no arguments, while
        // createProbationaryServiceInfo takes a JobExecutor; both return null when the factory
        // yields nothing.
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);

        if (fdCreateObjectApiGen != null) {
            return fdCreateObjectApiGen.createProbationaryManager();
        }

        return null;
    }

    public static com.baidu.netdisk.transfer.probationary.IProbationary createProbationaryServiceInfo(com.baidu.netdisk.executor.job.JobExecutor jobExecutor) {
        FDCreateObjectApiGen fdCreateObjectApiGen =
                CommunicationManager.getInstance().getApiFactory().create(FDCreateObjectApiGen.class);

        if (fdCreateObjectApiGen != null) {
            return fdCreateObjectApiGen.createProbationaryServiceInfo(jobExecutor);
        }

        return null;
    }
}
