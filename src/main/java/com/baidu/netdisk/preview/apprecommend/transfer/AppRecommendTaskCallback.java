/*
 * Mirrors the status events of one recommended-app download into the Downloads provider row whose
 * _id is taskId. Progress writes the byte offset. Success records the final state and asks the
 * media scanner to index the saved file. Failure deletes the partial file, then records a failure
 * state with a mapped error code. All writes use the resolver, helper and reused values object
 * created in the constructor.
 */
package com.baidu.netdisk.preview.apprecommend.transfer;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;

import java.io.File;

/**
 * App推荐下载回调实现
 *
 */
public class AppRecommendTaskCallback implements IStatusCallback {

    public static final String TAG = "AppRecommendTaskSCImpl";

    /**
     * 内容提供者
     */
    public ContentResolver contentResolver;
    /**
     * 用户的百度号
     */
    public String mBduss;
    /**
     * 下载任务
     */
    public int taskId;
    public AppRecommendProviderHelper dbWriter;
    public Uri mUri;
    /**
     * Reused by onUpdate, which clears it before each write so only offset_size reaches the row.
     */
    public ContentValues values;

    public AppRecommendTaskCallback(ContentResolver resolver, String bduss, int taskId) {
        contentResolver = resolver;
        mBduss = bduss;
        this.taskId = taskId;
        mUri = AppRecommendContract.Downloads.CONTENT_URI;
        values = new ContentValues();
        dbWriter = new AppRecommendProviderHelper();
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        KernelLog.d(TAG, "onFailed:" + errorCode);
        int recommendErrorCode;
        // Translates the transfer error code for the recommend table: 1000 becomes 3, 31066
        // becomes 1, and any other value becomes 0. The result is stored together with state 106.
        switch (errorCode) {
            case 1000:
                recommendErrorCode = 3;
                break;
            case 31066:
                recommendErrorCode = 1;
                break;
            default:
                recommendErrorCode = 0;
        }

        // The file path is read before the row is updated.
        deleteLocalFile();
        dbWriter.updateDownloadState(contentResolver, mUri, taskId,
                106,
                recommendErrorCode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(String savePath) {
        // State 110 and error code 0 are written first, so they stay recorded even if the
        // following query fails or finds no row.
        dbWriter.updateDownloadState(contentResolver, mUri, taskId,
                110, 0);

        // 通知sdcard scanner
        Uri requestUri = ContentUris.withAppendedId(mUri, taskId);
        String[] fileUrlProjection = {"local_url"};
        // The scanned path is taken from the row's local_url column, not from savePath.
        Cursor cursor = contentResolver.query(requestUri, fileUrlProjection, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                String filePath = cursor.getString(0);
                Uri scannerUri = Uri.parse("file://" + filePath);
                Intent intent =
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scannerUri);
                BaseApplication.getInstance().sendBroadcast(intent);
            }
        } catch (Exception e) {
            KernelLog.w(TAG, "loadInBackground", e);
        } finally {
            cursor.close();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int onUpdate(long offsetLen, long fileSize) {
        // The row changes only while its state is 104, so progress arriving after the row has been
        // set to 106 or 110 is dropped. The return value is the number of rows updated, which is 0
        // in that case.
        values.clear();
        values.put("offset_size", offsetLen);
        return contentResolver.update(mUri,
                values,
                "_id=? AND state=?",
                new String[] {
                        String.valueOf(taskId), String.valueOf(104)
                }
        );
    }

    /**
     * Queries by taskId through the application's own resolver rather than the injected one. It
     * deletes the file at local_url only when that value is non-empty. A missing row or a failed
     * delete leaves no trace, and exceptions are only logged.
     */
    private void deleteLocalFile() {
        Cursor cursor = BaseApplication.getInstance().getContentResolver()
                .query(AppRecommendContract.Downloads.CONTENT_URI,
                        AppRecommendContract.Downloads.Query.DOWNLOAD_COLUMNS,
                        "_id=?", new String[] {String.valueOf(taskId)}, null);
        if (cursor == null) {
            return;
        }

        try {
            if (cursor.moveToFirst()) {
                String path = cursor.getString(cursor
                        .getColumnIndex("local_url"));
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    file.delete();
                }
            }
        } catch (Exception e) {
            KernelLog.w(TAG, "", e);
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

    }
}
