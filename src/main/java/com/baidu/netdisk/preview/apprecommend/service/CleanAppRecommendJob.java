/*
 * Removes the download left behind for an app package. performExecute reads the package name from
 * the intent and looks it up in the downloads content provider. For the first matching row it
 * deletes the row by _id, then the file at its local_url. An empty name, a null cursor or no match
 * ends the job quietly, and errors while reading the row are only logged.
 */
package com.baidu.netdisk.preview.apprecommend.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;

import java.io.File;

/**
 * @description: 清除对应的中间文件
 */

public class CleanAppRecommendJob extends AppRecommendJob {
    public final static String TAG = "CleanAppRecommendJob";

    public CleanAppRecommendJob(final String action, final Context context, final Intent intent, final ResultReceiver receiver) {
        super(action, context, intent, receiver);
    }

    @Override
    public void performExecute() throws Exception {
        String packageName = mIntent.getStringExtra(Extras.extrasPackageName);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Cursor cursor = mContext.getContentResolver().query(AppRecommendContract.Downloads.CONTENT_URI,
                AppRecommendContract.Downloads.Query.DOWNLOAD_COLUMNS,
                "package_name=?",
                new String[]{packageName}, null);
        if (cursor == null) {
            return;
        }
        try {
            // Only the first matching row is handled; any further rows for the same package stay.
            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 for a column not in the projection, and reading that
                // index fails into the catch below.
                int colIndexLocalUrl = cursor.getColumnIndex("local_url");
                int colIndexId = cursor.getColumnIndex("_id");
                String localUrl = cursor.getString(colIndexLocalUrl);
                int id = cursor.getInt(colIndexId);
                deleteDownloadRecord(id);
                deleteLocalFile(localUrl);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "", e);
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public void deleteLocalFile(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        new File(localPath).delete();
    }

    public void deleteDownloadRecord(int id) {
        if (id < 0) {
            return;
        }
        mContext.getContentResolver().delete(AppRecommendContract.Downloads.CONTENT_URI,
                "_id=?",
                new String[]{String.valueOf(id)});
    }

}
