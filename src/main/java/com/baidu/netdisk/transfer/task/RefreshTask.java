package com.baidu.netdisk.transfer.task;

import android.database.Cursor;
import android.net.Uri;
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
public class RefreshTask extends TransferTaskRows implements IUploadTaskManager {
    private static final String TAG = "RefreshTask";

    private static final String PROCESSING = "state IN (100,104,105)";

    private static HandlerThread sWorker;

    private static Handler sHandler;

    public RefreshTask(String bduss, String uid) {
        super(bduss, uid, PROCESSING);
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

    @Override
    Uri tasksUri() {
        return TransferContract.UploadTasks.buildUserUri(mBduss);
    }

    @Override
    Uri processingUri() {
        return TransferContract.UploadTasks.buildDefaultProcessingUri(mBduss);
    }

    @Override
    Uri deleteUri(boolean withData) {
        return TransferContract.UploadTasks.buildDeleteFileUri(mBduss, withData);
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
}
