/*
 * Finds the Downloads row for the package name given at construction and wraps the first match in
 * an AppRecommendDownloadTask. The downloadable passed to generateTask is only checked for null;
 * its own package name plays no part in the query. The cursor is closed in a finally block before
 * generateTask returns.
 */
package com.baidu.netdisk.preview.apprecommend.transfer.download;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.preview.apprecommend.transfer.AppRecommendDownloadTask;
import com.baidu.netdisk.transfer.task.TransferTask2;

public class ApkTaskGenerator implements IApkTaskGenerator {
    public String mPackageName;

    public ApkTaskGenerator(String packageName) {
        mPackageName = packageName;
    }

    @Override
    public TransferTask2 generateTask(IApkDownloadable downloadable) {
        if (downloadable == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = getCursor();
            if (cursor != null && cursor.moveToFirst()) {
                return new AppRecommendDownloadTask(cursor);
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public Cursor getCursor() {
        // A null or empty package name skips the query, so generateTask returns null and the
        // factory treats the package as a new download.
        if (TextUtils.isEmpty(mPackageName)) {
            return null;
        }
        return BaseApplication.getInstance().getContentResolver()
                .query(AppRecommendContract.Downloads.CONTENT_URI,
                        AppRecommendContract.Downloads.Query.DOWNLOAD_COLUMNS, "package_name=?",
                        new String[]{mPackageName}, null);
    }
}
