/*
 * Creates and queues one download task when the processor runs. execute builds a task manager from
 * mBduss and mUid and asks it to create a task for mDownloadable and mSavePath. It then sets the
 * priority, adds the task (starting it if mAutoStart is set), records one created task and reports
 * the new task id to the listener. If creation yields null, nothing is added, recorded or
 * reported.
 */
package com.baidu.netdisk.transfer.task.download;

import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.util.DlinkTaskBuilder;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class TaskCreateProcessor extends Processor {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public IDownloadable mDownloadable;
    public boolean mAutoStart;
    public String mBduss;
    public String mUid;
    public int mPriority;
    @Nullable
    public String mSavePath;

    public TaskCreateProcessor(IDownloadable downloadable, boolean autoStart, String bduss, String uid, int priority, @Nullable String savePath) {
        super();
        this.mDownloadable = downloadable;
        this.mAutoStart = autoStart;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mPriority = priority;
        this.mSavePath = savePath;
    }

    @Override
    public void execute() {
        // Titan hotfix hook may take over the whole call
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable != null ? interceptable.invokeV(1048576, this) : null;
        // A non-null result means the hook ran in place of this method, so it returns before any
        // task is created.
        if (invokeV != null) {
            return;
        }
        DlinkTaskManager dlinkTaskManager = new DlinkTaskManager(mBduss, mUid);
        DownloadTask3 task = dlinkTaskManager.createTask(BaseApplication.mContext, mDownloadable, mSavePath);
        if (task != null) {
            // The priority is set before addTask, so the task already carries it when the manager
            // receives it.
            task.setPriority(mPriority);
            dlinkTaskManager.addTask(task, mAutoStart);
            DlinkTaskBuilder.recordTaskCreated(1);
            // The listener is optional, and the id is reported only after the task has been added.
            if (processListener != null) {
                processListener.onTaskAdded(task.mTaskId);
            }
        }
    }
}
