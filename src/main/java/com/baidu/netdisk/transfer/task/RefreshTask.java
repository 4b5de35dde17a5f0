package com.baidu.netdisk.transfer.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.base.IUploadInfoGenerator;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadFileInfo;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

import java.util.HashSet;
import java.util.List;

/**
 * The upload list of one account: adds files to the upload table and pauses, resumes or removes
 * its rows. The upload scheduler runs what the rows say (100 waiting, 104 running, 105 paused,
 * 106 failed, 110 finished).
 */
public class RefreshTask implements IUploadTaskManager {
    private static final String TAG = "RefreshTask";

    private static final String PROCESSING = "state IN (100,104,105)";

    private static HandlerThread sWorker;

    private static Handler sHandler;

    private final String mBduss;

    private final String mUid;

    public RefreshTask(String bduss, String uid) {
        mBduss = bduss;
        mUid = uid;
    }

    /** Stops adding tasks (the account goes); the next add starts a new worker. */
    public static synchronized void shutDown() {
        if (sWorker != null) {
            sWorker.quit();
            sWorker = null;
        }
    }

    /** A looper thread: the generators' filters show their summary toast from it. */
    private static synchronized Handler worker() {
        if (sWorker == null) {
            sWorker = new HandlerThread(TAG);
            sWorker.start();
            sHandler = new Handler(sWorker.getLooper());
        }
        return sHandler;
    }

    private ContentResolver resolver() {
        return BaseApplication.getInstance().getContentResolver();
    }

    private Uri tasksUri() {
        return TransferContract.UploadTasks.buildUserUri(mBduss);
    }

    @Override
    public void addUploadTasks(final IUploadInfoGenerator infos, final IUploadProcessorFactory factory,
            final TaskResultReceiver receiver) {
        worker().post(new Runnable() {
            @Override
            public void run() {
                List<UploadFileInfo> files = infos.generate();
                if (files == null || files.isEmpty()) {
                    send(receiver, BaseStatus.FAILED);
                    return;
                }
                for (UploadFileInfo file : files) {
                    UploadItem record = query("local_url=? AND remote_url=?",
                            new String[]{file.getLocalPath(), file.getRemotePath()});
                    Processor processor = factory.createProcessor(file, new UploadRequest(record, true), true);
                    if (processor != null) {
                        processor.execute();
                    }
                }
                send(receiver, BaseStatus.SUCCESS);
            }
        });
    }

    private static void send(TaskResultReceiver receiver, int code) {
        if (receiver != null) {
            receiver.send(code, Bundle.EMPTY);
        }
    }

    private UploadItem query(String selection, String[] args) {
        Cursor cursor = resolver().query(tasksUri(), null, selection, args, "_id DESC");
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? new UploadItem(BaseApplication.getInstance(), cursor, mBduss, mUid) : null;
        } finally {
            cursor.close();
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
        resolver().update(TransferContract.UploadTasks.buildDefaultProcessingUri(mBduss), values, selection, args);
    }

    private void delete(String selection, String[] args, boolean withData) {
        resolver().delete(TransferContract.UploadTasks.buildDeleteFileUri(mBduss, withData), selection, args);
    }

    @Override
    public void pauseAll() {
        setState("state IN (100,104)", null, 105);
    }

    /**
     * The network became limited (no Wi-Fi while transfers are Wi-Fi only): the scheduler has
     * stopped the running uploads, so their rows go back to waiting and start again when the
     * limit lifts.
     */
    public void handleNetworkLimited() {
        setState("state=104", null, 100);
    }

    @Override
    public void cancelAll() {
        delete(PROCESSING, null, false);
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
        return query("_id=?", new String[]{String.valueOf(id)});
    }

    @Override
    public UploadItem getTaskByPath(String localPath) {
        return query("local_url=?", new String[]{localPath});
    }

    /** The newest upload of this account to the given server path, or null. */
    public UploadItem getTaskByServerPath(String serverPath) {
        return query("remote_url=?", new String[]{serverPath});
    }

    @Override
    public int getTaskCount() {
        return count(PROCESSING);
    }

    @Override
    public HashSet<String> getFilePaths(FilterType type) {
        HashSet<String> paths = new HashSet<String>();
        Cursor cursor = resolver().query(tasksUri(), new String[]{"local_url"}, PROCESSING, null, null);
        if (cursor == null) {
            return paths;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path) && isOfType(path, type)) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        DebugLog.d(TAG, type + " paths in the upload list: " + paths.size());
        return paths;
    }

    private static boolean isOfType(String path, FilterType type) {
        if (type == null || type == FilterType.EAllFiles) {
            return true;
        }
        switch (type) {
            case EImage:
                return FileType.isImage(path);
            case EVideo:
                return FileType.isVideo(path);
            case EAudio:
                return FileType.isMusic(path);
            case EDocument:
                return FileType.isDoc(path) || FileType.isOtherDoc(path);
            default:
                return false;
        }
    }

    @Override
    public int getWaitingCount() {
        return count("state IN (100,104)");
    }

    @Override
    public int getFinishedCount() {
        return count("state=110");
    }
}
