package com.baidu.netdisk.transfer.task;

import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download list of one account: adds files to the download table through the processors of
 * a factory, and pauses, resumes or removes its rows. The download scheduler runs what the rows
 * say (100 waiting, 104 running, 105 paused, 106 failed, 110 finished).
 */
public class DownloadTaskManager extends TransferTaskRows implements IDownloadTaskManager {

    private static final String PROCESSING = "state IN (100,104,105,106)";

    private static ExecutorService sExecutor;

    public DownloadTaskManager(String bduss, String uid) {
        super(bduss, uid, PROCESSING);
    }

    /** Stops adding tasks (the account goes); the next add starts a new worker. */
    public static synchronized void shutdown() {
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
    }

    private static synchronized ExecutorService executor() {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        return sExecutor;
    }

    @Override
    Uri tasksUri() {
        return TransferContract.DownloadTasks.buildUserUri(mBduss);
    }

    @Override
    Uri processingUri() {
        return TransferContract.DownloadTasks.buildDefaultProcessingUri(mBduss);
    }

    @Override
    Uri deleteUri(boolean withData) {
        return TransferContract.DownloadTasks.buildDeleteFileUri(mBduss, withData);
    }

    @Override
    public void addTask(IDownloadable info, IDownloadProcessorFactory factory, TaskResultReceiver rslt,
            int taskType) {
        addTasksWithCallback(Collections.singletonList(info), factory, rslt, taskType, null);
    }

    @Override
    public void addTasks(List<? extends IDownloadable> infos, IDownloadProcessorFactory factory, int taskType) {
        addTasksWithCallback(infos, factory, null, taskType, null);
    }

    @Override
    public void addTasksWithReceiver(List<? extends IDownloadable> infos, IDownloadProcessorFactory factory,
            TaskResultReceiver rslt, int taskType) {
        addTasksWithCallback(infos, factory, rslt, taskType, null);
    }

    /** Each file goes through the processor its factory picks for it, off the caller's thread. */
    @Override
    public void addTasksWithCallback(final List<? extends IDownloadable> infos, final IDownloadProcessorFactory factory,
            final TaskResultReceiver rslt, final int taskType, final ITaskStateCallback iCallback) {
        if (iCallback != null) {
            iCallback.onStart();
        }
        executor().execute(new Runnable() {
            @Override
            public void run() {
                if (infos == null || infos.isEmpty() || factory == null) {
                    send(rslt, BaseStatus.FAILED);
                    return;
                }
                for (IDownloadable info : infos) {
                    Processor processor = factory.createProcessor(info, true, mBduss, mUid, taskType, null);
                    if (processor != null) {
                        processor.execute();
                    }
                }
                send(rslt, BaseStatus.SUCCESS);
            }
        });
    }

    @Override
    public void resumeAll() {
        setState("state IN (105,106)", null, 100);
    }

    @Override
    public TransferTask2 getTask(int id) {
        Cursor cursor = resolver().query(tasksUri(), null, "_id=?", new String[]{String.valueOf(id)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? new DownloadTask3(cursor, null, mBduss, mUid, null, null) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public int getDownloadingCount() {
        return count("state=104");
    }
}
