package com.baidu.netdisk.transfer.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.model.MediaFileItem;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTask2;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.task.UploadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The transfer tables of one account (its bduss), read and written through the transfer provider.
 */
public class TransferStorage {
    private static final String TAG = "TransferStorage";

    private final String mBduss;

    public TransferStorage(String bduss) {
        mBduss = bduss;
    }

    /** The upload row of an item: waiting (100) or paused (105). */
    public static ContentValues uploadValues(TransferTask2 task, boolean autoStart) {
        ContentValues values = new ContentValues();
        values.put("type", task.mType);
        values.put("local_url", task.mFilePath);
        values.put("remote_url", task.mRemoteUrl);
        values.put("size", task.mSize);
        values.put("state", autoStart ? 100 : 105);
        if (task instanceof UploadItem) {
            values.put("need_override", ((UploadItem) task).mConflictStrategy);
            values.put("quality", ((UploadItem) task).mQuality);
        }
        return values;
    }

    /** Adds an upload task; the uri of its row, or null when none was written. */
    public Uri insert(ContentResolver resolver, TransferTask2 task, boolean autoStart) {
        try {
            return resolver.insert(TransferContract.UploadTasks.buildDefaultProcessingUri(mBduss),
                    uploadValues(task, autoStart));
        } catch (RuntimeException e) {
            DebugLog.e(TAG, "insert " + task.mFilePath, e);
            return null;
        }
    }

    /** Keeps the photo or video's local and cloud path for the album backup. */
    public void saveMediaItem(ContentResolver resolver, MediaFileItem item) {
        if (item == null) {
            return;
        }
        ContentValues values = new ContentValues(3);
        values.put("local_url", item.getFilePath());
        values.put("remote_url", item.getRemoteUrl());
        values.put("size", item.getFileSize());
        resolver.insert(TransferContract.AlbumUploadTasks.buildUserUri(mBduss), values);
    }

    /** The uploads still in the list: waiting, running or paused. */
    public Cursor queryTransferTasks() {
        return BaseApplication.getInstance().getContentResolver().query(
                TransferContract.UploadTasks.buildProcessingUri(mBduss, false), new String[]{"_id"}, null, null,
                null);
    }

    /** The download's url changes (a fresh dlink); the number of rows changed. */
    public int updateDownloadUrl(ContentResolver resolver, long taskId, String newUrl) {
        ContentValues values = new ContentValues(1);
        values.put("remote_url", newUrl);
        return resolver.update(TransferContract.DownloadTasks.buildDefaultProcessingUri(mBduss), values, "_id=?",
                new String[]{String.valueOf(taskId)});
    }

    /** The unfinished downloads of a server path (waiting, running, paused or failed). */
    public Cursor getDownloadFileCursor(ContentResolver resolver, String serverPath) {
        return resolver.query(TransferContract.DownloadTasks.buildDefaultProcessingUri(mBduss), null,
                "remote_url=?", new String[]{serverPath}, null);
    }

    /** The finished downloads of a server path. */
    public Cursor getDownloadFinishedFileCursor(ContentResolver resolver, String serverPath) {
        return getDownloadFinishFilesCursor(resolver, "remote_url=?", serverPath);
    }

    /** The downloads (any state) of the files' server paths. */
    public Cursor getDownloadFilesCursor(ContentResolver resolver, ArrayList<CloudFile> files) {
        List<String> paths = new ArrayList<String>();
        StringBuilder selection = new StringBuilder("remote_url IN (");
        if (files != null) {
            for (CloudFile file : files) {
                selection.append(paths.isEmpty() ? "?" : ",?");
                paths.add(file.getFilePath());
            }
        }
        selection.append(')');
        return resolver.query(TransferContract.DownloadTasks.buildUserUri(mBduss), null,
                selection.toString(), paths.toArray(new String[0]), null);
    }

    /** The finished downloads that the selection (with its one argument) picks. */
    public Cursor getDownloadFinishFilesCursor(ContentResolver resolver, String selection, String selectionArg) {
        return resolver.query(TransferContract.DownloadTasks.buildFinishedUri(mBduss, false), null,
                selection, selectionArg == null ? null : new String[]{selectionArg}, null);
    }

    public boolean hasDownloadTask(ContentResolver resolver, String serverPath) {
        return hasRows(getDownloadFileCursor(resolver, serverPath));
    }

    public boolean hasFinishedDownloadTask(ContentResolver resolver, String serverPath) {
        return hasRows(getDownloadFinishedFileCursor(resolver, serverPath));
    }

    private static boolean hasRows(Cursor cursor) {
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /** Adds a download: waiting when immediately, else paused; needNotify refreshes the lists. */
    public Uri addDownloadTask(ContentResolver resolver, DownloadTask2 task, boolean immediately, boolean needNotify) {
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("local_url", task.mFilePath);
        values.put("remote_url", task.mRemoteUrl);
        values.put("size", task.mSize);
        values.put("state", immediately ? 100 : 105);
        values.put("priority", task.mPriority);
        values.put("date", System.currentTimeMillis());
        values.put("transmitter_type", task.mTransmitterType == null ? "1" : task.mTransmitterType);
        values.put("file_md5", task.mMd5);
        try {
            return resolver.insert(TransferContract.DownloadTasks.buildProcessingUri(mBduss, needNotify), values);
        } catch (RuntimeException e) {
            DebugLog.e(TAG, "insert " + task.mFilePath, e);
            return null;
        }
    }

    /** The downloads waiting or running; the caller counts and closes it. */
    public Cursor getDownloadingTaskNum() {
        return BaseApplication.getInstance().getContentResolver().query(
                TransferContract.DownloadTasks.buildDefaultProcessingUri(mBduss), new String[]{"_id"},
                "state IN (100,104)", null, null);
    }

    /** Changes the row of the id under the given tasks uri. */
    public int updateDownloadTask(ContentResolver resolver, Uri uri, long id, ContentValues values) {
        return resolver.update(uri, values, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes the downloads of the ids; deletedTaskOnly keeps the files they wrote, otherwise the
     * files go too.
     */
    public void deleteDownloadTasks(ContentResolver resolver, boolean needNotify, List<Integer> ids,
            boolean deletedTaskOnly) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        StringBuilder selection = new StringBuilder("_id IN (");
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids.get(i));
        }
        selection.append(')');
        resolver.delete(TransferContract.DownloadTasks.buildDeleteFileUri(mBduss, !deletedTaskOnly),
                selection.toString(), args);
        if (needNotify) {
            resolver.notifyChange(TransferContract.DownloadTasks.PROCESSING_URI, null, false);
        }
    }
}
