/*
 * Looks up a stored advertising download that matches the url and size given at construction, and
 * wraps the first matching row as a transfer task. generate only checks its argument for null; the
 * query itself uses the constructor's values. Any failure is logged and reported as null, the same
 * result as no match.
 */
package com.baidu.netdisk.advertise.transfer.download;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.advertise.storage.db.AdvertiseContract;
import com.baidu.netdisk.advertise.transfer.AdvertiseDownloadTask;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.task.TransferTask2;

public class CursorDownloadTaskGenerator implements IAdDownloadTaskGenerator {

    public static final String TAG = "AdvertiseDownloadTaskGenerator";

    public String mUrl;

    public long mFileSize;

    public CursorDownloadTaskGenerator(String url, long fileSize) {
        mUrl = url;
        mFileSize = fileSize;
    }

    @Override
    public TransferTask2 generate(IAdDownloadable app) {
        if (app == null) {
            return null;
        }

        Cursor cursor = null;
        try {
            cursor = getCursor();
            if (cursor != null && cursor.moveToFirst()) {
                return new AdvertiseDownloadTask(cursor);
            }
        } catch (Exception exception) {
            KernelLog.e(TAG, "generator exception:" + exception);
        } finally {
            // The cursor is closed on every path, including after the task has been built from it
            // and returned.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public Cursor getCursor() {
        // An empty url or a size of zero or less skips the query entirely, so generate returns
        // null.
        if (TextUtils.isEmpty(mUrl) || mFileSize <= 0) {
            return null;
        }
        String[] urlStrings = {mUrl};
        // the url is passed as a selection argument instead of being concatenated
        return BaseApplication.getInstance().getContentResolver().query(
                AdvertiseContract.Downloads.CONTENT_URI,
                AdvertiseContract.Downloads.Query.PROJECTION,
                "remote_url IN (?) AND size=" + mFileSize, urlStrings, null);
    }

}
