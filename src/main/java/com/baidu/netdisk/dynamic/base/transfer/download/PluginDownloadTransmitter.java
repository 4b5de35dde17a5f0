package com.baidu.netdisk.dynamic.base.transfer.download;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.transmitter.BaseTransmitter;
import com.baidu.netdisk.transfer.transmitter.TransmitterOptions;

import java.io.File;

/**
 * 插件文件的下载器：按任务记录的地址下载到本地，进度和结果交给 PluginDownloadStatusCallback
 */
public class PluginDownloadTransmitter extends BaseTransmitter {
    public static final String TAG = "PluginDownloadTransmitter";

    public PluginDownloadTransmitter(int taskId, String localPath, long size, TransmitterOptions options,
            String remoteUrl, Uri taskUri, ContentResolver resolver) {
        super(taskId, remoteUrl, localPath, size, options, resolver, taskUri);
    }

    /**
     * Given the plugin's folder rather than a file, the file is the one the task row names.
     */
    @Override
    public void start() {
        if (!TextUtils.isEmpty(mLocalPath) && new File(mLocalPath).isDirectory()) {
            String localUrl = queryLocalUrl();
            if (!TextUtils.isEmpty(localUrl)) {
                mLocalPath = localUrl;
            }
        }
        DebugLog.d(TAG, " DP DBG start task:" + downloadTaskId + " local:" + mLocalPath);
        super.start();
    }

    private String queryLocalUrl() {
        Cursor cursor = null;
        try {
            cursor = mResolver.query(mTaskUri, new String[]{"local_url"}, "_id=?",
                    new String[]{String.valueOf(downloadTaskId)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
