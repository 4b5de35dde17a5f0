/*
 * Handles the Intent sent by M3u8UrlBuilder.startDownload on behalf of the scheduler. For the
 * download action, it wraps the path and md5 extras into a one-entry map and submits a
 * Video1080M3u8DownloadJob to the shared JobExecutor. A null action is ignored, and any other
 * action throws IllegalArgumentException.
 */
package com.baidu.netdisk.preload.m3u8download;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

public class Video1080M3u8DownloadService implements ISchedulerService {
    public static final String TAG = "Video1080M3u8DownloadService";

    public JobExecutor jobExecutor;

    public Video1080M3u8DownloadService(final JobExecutor jobExecutor) {
        this.jobExecutor = jobExecutor;
    }

    @Override
    public void onHandleIntent(final Intent intent, final Context context) {
        final String action = intent.getAction();
        DebugLog.d(TAG, "trace onHandleIntent:" + action);

        ResultReceiver resultReceiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
        String mFilePath = intent.getStringExtra(M3u8UrlBuilder.EXTRA_VIDEO_INFO_PATH);
        String mFileMd5 = intent.getStringExtra(M3u8UrlBuilder.EXTRA_VIDEO_INFO_ND5);

        // The extras are read before this check, but with a null action they are discarded.
        if (null == action)
            return;

        switch (action) {
            case M3u8UrlBuilder.ACTION_DOWNLOAD_VIDEO_1080_M3U8:
                DebugLog.d(TAG, "Video1080M3u8DownloadService 接收到下载1080 m3u8 的action");
                ArrayMap<String, String> p = new ArrayMap<>();
                // Path is the key and md5 the value, matching how the job's initFromMap reads the
                // first entry.
                p.put(mFilePath, mFileMd5);
                enqueueDownload(resultReceiver, p);
                return;
            default:
                break;
        }

        // Reached only for a non-null action with no matching case.
        throw new IllegalArgumentException(action + " unhandled");
    }

    /**
     * 将m3u8 下载1080文件的任务加入jobExecutor执行器
     */
    public void enqueueDownload(@Nullable ResultReceiver resultReceiver, ArrayMap<String, String> map) {
        // The job constructor runs on the calling thread, so URL building and cache path lookup
        // happen before the job is submitted.
        jobExecutor.submit(new Video1080M3u8DownloadJob(resultReceiver, map));
    }

}
