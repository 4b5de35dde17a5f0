/*
 * Re-creates a download task for a retry. The old task is removed from a DlinkTaskManager, and a
 * fresh task is built from the stored FileInfo2. The new task is added with the given autoStart
 * flag and logged to TransferLogDb, and the process listener is told its id. Type 102 rebuilds a
 * SmoothVideoDownloadTask; any other type rebuilds an ordinary DownloadTask3.
 */
package com.baidu.netdisk.ui.dlink.task;

import com.baidu.netdisk.log.storage.db.TransferLogDb;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.task.SmoothVideoDownloadTask;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.download.DlinkTaskManager;
import com.baidu.netdisk.transfer.task.download.M3u8FileInfo;

/**
 * Dlink任务重试类
 *
 */
public class DlinkRetryProcessor extends Processor {

    public FileInfo2 info;
    public TransferTask2 task;
    public boolean autoStart;
    public String mBduss;
    public String mUid;
    public DlinkTaskManager taskManager;
    public TransferLogDb dbLogger;

    public DlinkRetryProcessor(FileInfo2 info, TransferTask2 task, boolean autoStart, String bduss, String uid) {
        this.info = info;
        this.task = task;
        this.autoStart = autoStart;
        mBduss = bduss;
        mUid = uid;
        // Each processor builds its own manager and log db from the credentials it was given.
        taskManager = new DlinkTaskManager(bduss, uid);
        dbLogger = new TransferLogDb();
    }

    @Override
    public void execute() {
        int type = info.getType();
        // When the type is 102, info must be an M3u8FileInfo; the casts below throw
        // ClassCastException otherwise.
        if (type == 102) {
            taskManager.removeTask(task.mTaskId);
            int taskMode = ((M3u8FileInfo) info).mTaskMode;
            // This local task shadows the field. The field's id has already been used for removal
            // above.
            SmoothVideoDownloadTask task = new SmoothVideoDownloadTask(info.localPath, info.serverPath,
                    info.size, taskMode,
                    null, mBduss, mUid, null, null);
            // Mode 1 adds share details and mode 3 adds duration details; other modes add neither.
            if (taskMode == 1) {
                task.setShareInfo(((M3u8FileInfo) info).mPath,
                        ((M3u8FileInfo) info).mUk,
                        ((M3u8FileInfo) info).mShareId,
                        ((M3u8FileInfo) info).mFid,
                        ((M3u8FileInfo) info).mFileSize,
                        ((M3u8FileInfo) info).mMd5);
            } else if (taskMode == 3) {
                task.setDurationInfo(((M3u8FileInfo) info).mDuration, ((M3u8FileInfo) info).mFileSize, ((M3u8FileInfo) info).mMd5,
                        ((M3u8FileInfo) info).mPath);
            }
            task.setDownloadType("3");
            taskManager.addTask(task, autoStart, addTaskListener);
            // The last argument is true here and false on the ordinary path, so log rows tell the
            // two retry kinds apart.
            dbLogger.insertLog(task.mRemoteUrl, task.getLocalPath(),
                    info.mFid, true);
            if (processListener != null) {
                    processListener.onRetry(task.mTaskId);
            }
        } else {
            taskManager.removeTask(task.mTaskId);

            DownloadTask3 downloadTask = new DownloadTask3(info.localPath,
                    info.serverPath, info.size, null, mBduss, mUid);

            // Type 100 gets download type "2" and every other non-102 type gets "0". The video
            // path uses "3".
            if (type == 100) {
                downloadTask.setDownloadType("2");
            } else {
                downloadTask.setDownloadType("0");
            }
            taskManager.addTask(downloadTask, autoStart, addTaskListener);

            //添加进数据库
            dbLogger.insertLog(downloadTask.mRemoteUrl, downloadTask.getLocalPath(),
                    info.mFid, false);

            if (processListener != null) {
                    // Only this branch reports onFileProcessed. It passes the old task id, then
                    // onRetry passes the new one.
                    processListener.onFileProcessed(task.mTaskId, info);
                    processListener.onRetry(downloadTask.mTaskId);
            }
        }
    }

}
