/*
 * Holds the upload, download and preview task schedulers for the logged-in account and drives
 * their lifecycle as a group. init builds all three only when AccountUtils returns a non-empty
 * bduss and uid, and attaches a DownloadThreadCountManager to the download scheduler. startAll,
 * stop, restartAll and the single-scheduler restarts then act on whichever schedulers exist.
 * destroy suspends everything and clears the references, so isInited is false until init runs
 * again. Every public method is synchronized on the instance, so these calls never interleave on
 * one helper.
 */
package com.baidu.netdisk.service;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.MemoryConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.log.transfer.UploadTransferCalculate;
import com.baidu.netdisk.main.caller.TransferServiceFactory;
import com.baidu.netdisk.minosagent.IMinosAgent;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.task.IMultiTaskScheduler;
import com.baidu.netdisk.transfer.task.RefreshTask;
import com.baidu.netdisk.transfer.task.UploadTaskFactory;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.ui.transfer.TransferNotificationManager;

/**
 * <pre>
 * 全局多任务管理类, 管理下载，上传，预览任务.
 * </pre>
 */
public class MultiTaskSchedulerHelper {

    public static final String TAG = "MultiTaskSchedulerHelper";

    /**
     * Created in init and set to null in destroy; nothing else in this class reads it.
     */
    public UploadTransferCalculate transferLogger;
    public IMultiTaskScheduler uploadScheduler;

    public IMultiTaskScheduler downloadScheduler;
    /**
     * Exists only when init got a non-null download scheduler; destroy tears it down before
     * suspending that scheduler.
     */
    public DownloadThreadCountManager watcher;

    public IMultiTaskScheduler previewScheduler;

    /**
     * Builds the three schedulers in the order download, preview, upload, replacing any existing
     * ones. If either account value is empty it returns before touching a field, so a failed call
     * leaves earlier state as it was.
     */
    @SuppressWarnings({"SynchronizeOnNonFinalField", "UnusedDeclaration"})
    public synchronized void init(Context context,
                                  IProbationary probationary,
                                  P2pTransmitter p2pTransmitter,
                                  IMinosAgent minosAgent,
                                  ITaskActivable taskActivable) {
        String bduss = AccountUtils.getInstance().getBduss();
        DebugLog.d(TAG, "init bduss empty:" + TextUtils.isEmpty(bduss));
        // Both checks must pass because the upload scheduler is built with the bduss and uid
        // themselves.
        if (TextUtils.isEmpty(bduss)) {
            return;
        }

        String uid = AccountUtils.getInstance().getUid();
        DebugLog.d(TAG, "init uid:" + uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        context.getContentResolver();
        // 初始化下载服务.
        downloadScheduler = TransferServiceFactory.createDownloadTaskScheduler(
                new TransferNotificationManager(taskActivable), probationary, p2pTransmitter, minosAgent);
        // The factory result is null-checked, so without a download scheduler no watcher is
        // created and the preview and upload setup still runs.
        if (downloadScheduler != null) {
            watcher = new DownloadThreadCountManager(downloadScheduler, probationary);
            watcher.init();
        }

        // Preview and upload get a notification manager with a null activable, while download gets
        // the one passed in.
        previewScheduler = TransferServiceFactory.createPreviewTaskScheduler(new TransferNotificationManager(null),
                minosAgent);
        transferLogger = new UploadTransferCalculate();
        // 初始化上传服务.
        uploadScheduler = UploadTaskFactory.createUploadTaskScheduler(context,
                bduss,
                uid,
                new TransferNotificationManager(null),
                minosAgent);
        // Upload parallelism is fixed at 2 here and the same value is published in MemoryConfig
        // under key_upload_task_thread_count, so both stay in step.
        int maxParallel = 2;
        uploadScheduler.setMaxParallel(maxParallel);
        MemoryConfig.getInstance().put("key_upload_task_thread_count", maxParallel);
    }

    /**
     * <pre>
     * 任务管理器是否被初始化
     * </pre>
     */
    @SuppressWarnings({"SynchronizeOnNonFinalField", "UnusedDeclaration"})
    public synchronized boolean isInited() {
        DebugLog.d(TAG, "isInited");
        // True only when all three schedulers exist, which is false after an early return in init
        // or after destroy.
        return uploadScheduler != null && downloadScheduler != null && previewScheduler != null;
    }

    /**
     * <pre>
     * 开始管理任务.
     * </pre>
     */
    @SuppressWarnings({"SynchronizeOnNonFinalField", "UnusedDeclaration"})
    public synchronized void startAll() {
        DebugLog.d(TAG, "startTask:" + downloadScheduler);
        // Starts upload, then download, then preview. Null schedulers are skipped, so calling this
        // before init does nothing.
        if (uploadScheduler != null) {
            uploadScheduler.start();
        }
        if (downloadScheduler != null) {
            downloadScheduler.start();
        }
        if (previewScheduler != null) {
            previewScheduler.start();
        }
    }

    /**
     * <pre>
     * 暂停任务管理，任务将继续保持.
     * </pre>
     */
    @SuppressWarnings({"SynchronizeOnNonFinalField", "UnusedDeclaration"})
    public synchronized void stop(Context context) {
        DebugLog.d(TAG, "stop:" + downloadScheduler);
        // Only marks schedulers suspended and keeps the references, so unlike destroy, isInited
        // stays true afterwards. The context argument is not read.
        if (downloadScheduler != null) {
            downloadScheduler.setSuspended(true);
        }
        if (uploadScheduler != null) {
            uploadScheduler.setSuspended(true);
        }
        if (previewScheduler != null) {
            previewScheduler.setSuspended(true);
        }
    }

    /**
     * <pre>
     * 销毁任务管理，再次登录时，要重新调用init方法
     * </pre>
     */
    @SuppressWarnings({"SynchronizeOnNonFinalField", "UnusedDeclaration"})
    public synchronized void destroy() {
        DebugLog.d(TAG, "destroy:" + downloadScheduler);
        transferLogger = null;
        // The watcher is destroyed before the download scheduler is suspended. After the
        // references are nulled below, every other method becomes a no-op until init runs again.
        if (downloadScheduler != null) {
            if (watcher != null) {
                watcher.destroy();
            }
            downloadScheduler.setSuspended(true);
        }
        if (uploadScheduler != null) {
            uploadScheduler.setSuspended(true);
        }
        if (previewScheduler != null) {
            previewScheduler.setSuspended(true);
        }
        downloadScheduler = null;
        uploadScheduler = null;
        previewScheduler = null;
    }

    /**
     * <pre>
     * 重启任务管理器.
     * </pre>
     */
    @SuppressWarnings({"SynchronizeOnNonFinalField", "UnusedDeclaration"})
    public synchronized void restartAll() {
        DebugLog.d(TAG, "restartAll:" + downloadScheduler);
        // Restarts in the same upload, download, preview order as startAll, skipping any scheduler
        // that is null.
        if (uploadScheduler != null) {
            uploadScheduler.restart();
        }
        if (downloadScheduler != null) {
            downloadScheduler.restart();
        }
        if (previewScheduler != null) {
            previewScheduler.restart();
        }
    }

    /**
     * <pre>
     * 重启上传任务管理器
     * </pre>
     */
    @SuppressWarnings({"SynchronizeOnNonFinalField", "unused", "UnusedDeclaration"})
    public synchronized void restartUploadScheduler() {
        DebugLog.d(TAG, "restartUploadTaskScheduler:" + uploadScheduler);
        // A null check makes this a no-op before init or after destroy.
        if (uploadScheduler != null) {
            uploadScheduler.restart();
        }
    }

    /**
     * <pre>
     * 重启下载任务管理器
     * </pre>
     */
    @SuppressWarnings({"SynchronizeOnNonFinalField", "UnusedDeclaration"})
    public synchronized void restartDownloadScheduler() {
        DebugLog.d(TAG, "restartDownloadTaskScheduler:" + downloadScheduler);
        // A null check makes this a no-op before init or after destroy.
        if (downloadScheduler != null) {
            downloadScheduler.restart();
        }
    }

    /**
     * <pre>
     * 设置上传和下载任务的网络受限状态.
     * </pre>
     */
    @SuppressWarnings({"SynchronizeOnNonFinalField", "UnusedDeclaration"})
    public synchronized void setSuspended(boolean suspended) {
        // The flag is passed to setNetworkLimited on each scheduler. Only when it is true and the
        // account is logged in does the extra handleNetworkLimited run: through a RefreshTask
        // built from the current bduss and uid for upload, and through the download task manager
        // for download. Passing false only clears the limit.
        if (uploadScheduler != null) {
            uploadScheduler.setNetworkLimited(suspended);
            if (suspended && AccountUtils.getInstance().isLogin()) {
                new RefreshTask(AccountUtils.getInstance().getBduss(),
                        AccountUtils.getInstance().getUid()).handleNetworkLimited();
            }
        }
        if (downloadScheduler != null) {
            downloadScheduler.setNetworkLimited(suspended);
            if (suspended && AccountUtils.getInstance().isLogin()) {
                TransferServiceFactory.createDownloadTaskManager().handleNetworkLimited();
            }
        }
    }
}
