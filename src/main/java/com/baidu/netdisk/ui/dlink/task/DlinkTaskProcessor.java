/*
 * Turns one FileInfo2 into a download task, hands it to a DlinkTaskManager built from the caller's
 * bduss and uid, records it in TransferLogDb, and reports the new task id to the process listener.
 * Type 102 builds a SmoothVideoDownloadTask from M3u8FileInfo fields, and every other type builds
 * a DownloadTask3. Nothing happens until execute() is called, and each call adds another task.
 */
package com.baidu.netdisk.ui.dlink.task;

import com.baidu.netdisk.log.storage.db.TransferLogDb;
import com.baidu.netdisk.transfer.base.FileInfo2;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.task.SmoothVideoDownloadTask;
import com.baidu.netdisk.transfer.task.download.DlinkTaskManager;
import com.baidu.netdisk.transfer.task.download.M3u8FileInfo;

/**
 * Dlink类型的任务处理器
 * Dlink传输任务的专用类
 *
 */
public class DlinkTaskProcessor extends Processor {

    public FileInfo2 info;
    public boolean autoStart;
    public DlinkTaskManager taskManager;
    public TransferLogDb dbLogger;
    public String mBduss;
    public String mUid;

    /**
     * Each instance creates its own task manager and log database helper, so the credentials
     * passed here are used for the manager and for every task that execute() builds.
     */
    public DlinkTaskProcessor(FileInfo2 info, boolean autoStart, String bduss, String uid) {
        this.info = info;
        this.autoStart = autoStart;
        taskManager = new DlinkTaskManager(bduss, uid);
        dbLogger = new TransferLogDb();
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public void execute() {
        int type = info.getType();
        if (type == 102) {
            // Type 102 requires info to be an M3u8FileInfo; any other FileInfo2 with this type
            // fails here with ClassCastException.
            int taskMode = ((M3u8FileInfo) info).mTaskMode;
            SmoothVideoDownloadTask task = new SmoothVideoDownloadTask(info.localPath, info.serverPath,
                    info.size, taskMode,
                    null, mBduss, mUid, null, null);
            // Only modes 1 and 3 add extra data: mode 1 gets the share fields, and mode 3 gets
            // duration, size, md5 and path. Other modes keep only the constructor values.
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
            // The true flag marks the log entry as coming from the type 102 branch; the other
            // branch passes false.
            dbLogger.insertLog(task.mRemoteUrl, task.getLocalPath(),
                    info.mFid, true);
            if (processListener != null) {
                processListener.onFileProcessed(task.mTaskId, info);
            }
        } else {
            DownloadTask3 task = new DownloadTask3(info.localPath,
                    info.serverPath, info.size, null, mBduss, mUid);

            if (type == 100) {
                task.setDownloadType("2");
            } else {
                task.setDownloadType("0");
            }
            taskManager.addTask(task, autoStart, addTaskListener);

            //添加进数据库
            dbLogger.insertLog(task.mRemoteUrl, task.getLocalPath(),
                    info.mFid, false);

            if (processListener != null) {
                processListener.onFileProcessed(task.mTaskId, info);
            }
        }
    }
}
