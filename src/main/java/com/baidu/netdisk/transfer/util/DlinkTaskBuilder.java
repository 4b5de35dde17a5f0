package com.baidu.netdisk.transfer.util;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTask3;
import com.baidu.netdisk.transfer.task.TransferTask2;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;

import java.io.File;

/**
 * Finds the download row a file already has, and tells the scheduler and the transfer list about
 * new and finished download tasks. A cloud file is downloaded to the default directory plus its
 * server path; a smooth (m3u8) video to a directory beside it.
 */
public final class DlinkTaskBuilder {

    private static final String[] COLUMNS = {"_id", "local_url", "transmitter_type", "state", "type", "size",
            "offset_size", "remote_url", "date", "priority", "file_md5"};

    private DlinkTaskBuilder() {
    }

    /** The download task of a server path (or url), or null when there is none. */
    public static TransferTask2 findTask(String serverPath, String bduss, String uid) {
        return query("remote_url=?", new String[]{serverPath}, bduss, uid);
    }

    /** The existing task of the first row of the cursor, or null. */
    public static DownloadTask3 buildTask(Cursor cursor, String serverPath, String bduss, String uid) {
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        return new DownloadTask3(cursor, null, bduss, uid, null, null);
    }

    /** The existing smooth-video task of the cursor (rows matched by the smooth path), or null. */
    public static DownloadTask3 buildStreamTask(Cursor cursor, String smoothPath, String bduss, String uid) {
        return buildTask(cursor, smoothPath, bduss, uid);
    }

    /** The existing task whose remote url is the given path, or null. */
    public static DownloadTask3 createPathTask(String path, String bduss, String uid) {
        return TextUtils.isEmpty(path) ? null : query("remote_url=?", new String[]{path}, bduss, uid);
    }

    /** The existing task whose remote url holds the dlink, or null. */
    public static DownloadTask3 createDlinkTask(String dlink, String bduss, String uid) {
        return TextUtils.isEmpty(dlink) ? null : query("remote_url LIKE ?", new String[]{"%" + dlink + "%"}, bduss, uid);
    }

    public static DownloadTask3 createDlinkTaskWithCursor(Cursor cursor, String dlink, String bduss, String uid) {
        return buildTask(cursor, dlink, bduss, uid);
    }

    private static DownloadTask3 query(String selection, String[] args, String bduss, String uid) {
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                TransferContract.DownloadTasks.buildUserUri(bduss), COLUMNS, selection, args, "_id DESC");
        if (cursor == null) {
            return null;
        }
        try {
            return buildTask(cursor, null, bduss, uid);
        } finally {
            cursor.close();
        }
    }

    /** A dlink without its query (the signature and time change from one fetch to the next). */
    public static String normalizeDlink(String dlink) {
        if (TextUtils.isEmpty(dlink)) {
            return dlink;
        }
        int query = dlink.indexOf('?');
        return query < 0 ? dlink : dlink.substring(0, query);
    }

    /** Where a cloud file lands: the default download directory plus its server path. */
    public static String getLocalPath(String serverPath) {
        String dir = StorageSettings.getDefaultDirectory(BaseApplication.getInstance());
        if (dir.endsWith("/") && serverPath != null && serverPath.startsWith("/")) {
            dir = dir.substring(0, dir.length() - 1);
        }
        return dir + serverPath;
    }

    public static boolean isFileExist(String serverPath) {
        return !TextUtils.isEmpty(serverPath) && new File(getLocalPath(serverPath)).exists();
    }

    /** The local path that a finished download of the server path recorded, or null. */
    public static String getQueryPath(String serverPath, String bduss) {
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                TransferContract.DownloadTaskFiles.buildFilesUri(bduss), new String[]{"local_path"},
                "server_path=?", new String[]{serverPath}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The local file is there but no download of the server path wrote it. */
    public static boolean isFileChanged(String serverPath, String recordedLocalPath) {
        return isFileExist(serverPath) && !getLocalPath(serverPath).equals(recordedLocalPath);
    }

    /** The directory a smooth-video task keeps its pieces and config in. */
    public static String getTaskDir(String localUrl) {
        if (TextUtils.isEmpty(localUrl)) {
            return "";
        }
        return new File(localUrl).isDirectory() ? localUrl : TransferUtil.buildFullFileName(localUrl);
    }

    /** The key the pieces of a smooth video are named by: the file name without its extension. */
    public static String buildNameKey(String localPath) {
        String name = new File(localPath).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A task of the type (1 download, 0 upload) was added: its scheduler looks at its rows. */
    public static void notifyTaskIndex(int type) {
        Uri uri = type == 1 ? TransferContract.DownloadTasks.SCHEDULER_URI : TransferContract.UploadTasks.SCHEDULER_URI;
        BaseApplication.getInstance().getContentResolver().notifyChange(uri, null, false);
    }

    public static void recordTaskCreated(int type) {
        notifyTaskIndex(type);
    }

    /** A task of the type ended: the transfer list updates its state. */
    public static void notifyTaskFinished(int type) {
        Intent intent = new Intent(TransferUtil.ACTION_TRANSFER_TASK);
        intent.putExtra("type_key", type);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }
}
