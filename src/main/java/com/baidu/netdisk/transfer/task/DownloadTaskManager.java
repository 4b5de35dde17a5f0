package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.kernel.BaseApplication;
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
public class DownloadTaskManager implements IDownloadTaskManager {

    private static final String PROCESSING = "state IN (100,104,105,106)";

    private static ExecutorService sExecutor;

    private final String mBduss;

    private final String mUid;

    public DownloadTaskManager(String bduss, String uid) {
        mBduss = bduss;
        mUid = uid;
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

    private ContentResolver resolver() {
        return BaseApplication.getInstance().getContentResolver();
    }

    private Uri tasksUri() {
        return TransferContract.DownloadTasks.buildUserUri(mBduss);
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

    private static void send(TaskResultReceiver receiver, int code) {
        if (receiver != null) {
            receiver.send(code, Bundle.EMPTY);
        }
    }

    private int count(String selection) {
        Cursor cursor = resolver().query(tasksUri(), new String[]{"_id"}, selection, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    private void setState(String selection, String[] args, int state) {
        ContentValues values = new ContentValues(1);
        values.put("state", state);
        resolver().update(TransferContract.DownloadTasks.buildDefaultProcessingUri(mBduss), values, selection, args);
    }

    private void delete(String selection, String[] args, boolean withData) {
        resolver().delete(TransferContract.DownloadTasks.buildDeleteFileUri(mBduss, withData), selection, args);
    }

    @Override
    public void pauseAll() {
        setState("state IN (100,104)", null, 105);
    }

    @Override
    public void resumeAll() {
        setState("state IN (105,106)", null, 100);
    }

    @Override
    public void cancelAll() {
        delete(PROCESSING, null, false);
    }

    /** The running downloads go back to waiting; they start again when the limit lifts. */
    @Override
    public void handleNetworkLimited() {
        setState("state=104", null, 100);
    }

    @Override
    public void removeTasks(List<Integer> records, boolean withData) {
        for (Integer id : records) {
            delete("_id=?", new String[]{String.valueOf(id)}, withData);
        }
    }

    @Override
    public void removeTasksById(long... taskIds) {
        for (long id : taskIds) {
            delete("_id=?", new String[]{String.valueOf(id)}, false);
        }
    }

    @Override
    public void pauseTask(int id) {
        setState("_id=? AND state IN (100,104)", new String[]{String.valueOf(id)}, 105);
    }

    @Override
    public void resumeTask(int id) {
        setState("_id=? AND state IN (105,106)", new String[]{String.valueOf(id)}, 100);
    }

    @Override
    public void cancelTask(int id) {
        delete("_id=? AND " + PROCESSING, new String[]{String.valueOf(id)}, false);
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
    public int getTaskCount() {
        return count(PROCESSING);
    }

    @Override
    public int getWaitingCount() {
        return count("state IN (100,104)");
    }

    @Override
    public int getDownloadingCount() {
        return count("state=104");
    }

    @Override
    public int getFinishedCount() {
        return count("state=110");
    }
}
