package com.baidu.netdisk.log.storage.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.log.storage.db.transfer.TransferTab;

/**
 * 下载文件的日志表（LogDatabase 的 download_files_log）：按本地路径和是否边下边播记下文件的 fid 与远端地址，
 * 传输日志写 fid 时从这里取
 */
public class TransferLogDb {
    public static final String TAG = "TransferLogDb";
    private static final String WHERE_LOCAL = "local_url=? AND is_smooth_video=?";

    private static LogDatabase sDatabase;

    private static synchronized SQLiteDatabase database() {
        if (sDatabase == null) {
            sDatabase = new LogDatabase(BaseApplication.mContext);
        }
        return sDatabase.getWritableDatabase();
    }

    private static String[] localArgs(String localUrl, boolean isSmoothVideo) {
        return new String[]{localUrl, isSmoothVideo ? "1" : "0"};
    }

    /** 记下一个下载：同一本地路径（与同一类型）只留最后一条 */
    public void insertLog(String remoteUrl, String localUrl, String fileId, boolean isSmoothVideo) {
        if (localUrl == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("remote_url", remoteUrl == null ? "" : remoteUrl);
        values.put("local_url", localUrl);
        values.put("file_id", fileId == null ? "" : fileId);
        values.put("is_smooth_video", isSmoothVideo ? 1 : 0);
        try {
            database().insert(TransferTab.DOWNLOAD_FILES_TABLE, null, values);
        } catch (RuntimeException e) {
            DebugLog.e(TAG, "insert failed", e);
        }
    }

    /** 这个下载的 fid，没有记录时为空字符串 */
    public String getFileId(String localUrl, boolean isSmoothVideo) {
        if (localUrl == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            cursor = database().query(TransferTab.DOWNLOAD_FILES_TABLE, new String[]{"file_id"}, WHERE_LOCAL,
                    localArgs(localUrl, isSmoothVideo), null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            DebugLog.e(TAG, "query failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    public String getFid(String localUrl, boolean isSmoothVideo) {
        return getFileId(localUrl, isSmoothVideo);
    }

    /** 日志发出后删掉这个下载的记录 */
    public void deleteFileId(String localUrl, boolean isSmoothVideo) {
        if (localUrl == null) {
            return;
        }
        try {
            database().delete(TransferTab.DOWNLOAD_FILES_TABLE, WHERE_LOCAL, localArgs(localUrl, isSmoothVideo));
        } catch (RuntimeException e) {
            DebugLog.e(TAG, "delete failed", e);
        }
    }

    public void clear(String localUrl, boolean isSmoothVideo) {
        deleteFileId(localUrl, isSmoothVideo);
    }

    /** 下载的文件改名后，记录跟着换成新路径 */
    public void renameLocalPath(String newLocalUrl, String oldLocalUrl, boolean isSmoothVideo) {
        if (newLocalUrl == null || oldLocalUrl == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("local_url", newLocalUrl);
        try {
            database().update(TransferTab.DOWNLOAD_FILES_TABLE, values, WHERE_LOCAL, localArgs(oldLocalUrl, isSmoothVideo));
        } catch (RuntimeException e) {
            DebugLog.e(TAG, "rename failed", e);
        }
    }

    /** 下载换了传输方式后，记录跟着标成边下边播（流畅视频）或普通文件 */
    public void updateIsP2P(String localUrl, boolean isSmoothVideo) {
        if (localUrl == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("is_smooth_video", isSmoothVideo ? 1 : 0);
        try {
            database().update(TransferTab.DOWNLOAD_FILES_TABLE, values, "local_url=?", new String[]{localUrl});
        } catch (RuntimeException e) {
            DebugLog.e(TAG, "update failed", e);
        }
    }
}
