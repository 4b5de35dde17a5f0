/*
 * Wraps one download request as a preload task. Its execute runs a FirstTsDownloadJob on the
 * calling thread and returns when the job returns. Any exception is logged and swallowed, so one
 * failed download does not reach the thread running the task.
 */
package com.baidu.netdisk.preload.model;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preload.IPreLoadTask;
import com.baidu.netdisk.preload.download.FirstTsDownloadJob;

public class VideoFirstTsDataDownloadTask implements IPreLoadTask {

    public static final String TAG = "VideoFirstTsDataDownloadTask";

    public DownloadRequest downloadInfo;

    public VideoFirstTsDataDownloadTask(@NonNull DownloadRequest downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void execute() {
        try {
            DebugLog.d(TAG, TAG);

            // call() runs synchronously here; no scheduler or executor is involved.
            new FirstTsDownloadJob(downloadInfo).call();

        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }
}
