/*
 * Finds a downloaded copy of a cloud file. It reads local_path from the first download record
 * matching the file's server path. It returns the File only when that path is non-empty and exists
 * on disk, otherwise null.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.component.caller.DownloadTaskCaller;

import java.io.File;

/**
 * 判断文件是否被下载的辅助类
 *
 */
public class DownloadCheckHelper {

    public static final String TAG = "DownloadCheckHelper";

    public File findLocalFile(final CloudFile file) {
        Cursor c = DownloadTaskCaller.getDownloadFileCursorByServerPath(file.getFilePath());
        if (c == null) {
            return null;
        }
        String localPath = null;
        // Any exception while reading is swallowed and treated as not downloaded, and the cursor
        // is always closed in finally.
        try {
            if (c.moveToFirst()) {
                int pathIndex = c.getColumnIndex("local_path");
                localPath = c.getString(pathIndex);
            }
        } catch (Exception e) {
            // 查询失败时视为未下载
        } finally {
            c.close();
        }
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        File downloaded = new File(localPath);
        // A record whose file has been deleted from disk still yields null.
        if (downloaded.exists()) {
            return downloaded;
        }
        return null;
    }
}
