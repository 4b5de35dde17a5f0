/*
 * Rate-limits video diff runs. The limit applies only after a full video diff has succeeded. In
 * that case it compares the time since the last recorded video diff with an interval taken from
 * the cloud image server config. If the last diff is too recent, it sends code 1 to the receiver.
 * Otherwise it runs a VideoDiffJob inline on the same thread.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;
import android.os.SystemClock;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class VideoDiffFrequencyJob extends CloudImageJob {

    public static Interceptable $ic;

    public static final String TAG = "VideoDiffFrequencyJob";

    public transient FieldHolder $fh;

    public BasicParam task;
    public boolean refresh;

    public VideoDiffFrequencyJob(BasicParam task, boolean refresh) {
        super(TAG, task);
        this.task = task;
        this.refresh = refresh;
    }

    @Override
    public void execute() throws Exception {

        boolean getVideoDiffSuccess = PersonalConfig.getInstance().getBoolean("is_diff_cloud_video_success");
        if (getVideoDiffSuccess) {
            DebugLog.d(TAG, "全量diff完成");
            long lastAlbumDiffTime = PersonalConfig.getInstance().getLong("last_video_diff_time");
            CloudImageConfig cloudImageConfig = new CloudImageConfig(ServerConfigKey.getConfigKey(ServerConfigKey.ConfigType.CLOUD_IMAGE));
            long nowTime = System.currentTimeMillis();
            long interval;
            if (refresh) {
                // Non-positive config values fall back to defaults. For example, a
                // videoRefreshFrequency of 0 gives a refresh interval of 10000 ms, and the normal
                // interval defaults to 60000 ms.
                interval = cloudImageConfig.videoRefreshFrequency > 0 ? cloudImageConfig.videoRefreshFrequency : 10000L;
            } else {
                interval = cloudImageConfig.videoDiffFrequency > 0 ? cloudImageConfig.videoDiffFrequency : 60000L;
            }

            // 下拉刷新sleep else 立即回调
            if (lastAlbumDiffTime != -1 &&  nowTime - lastAlbumDiffTime < interval) {
                // Reached only when a real timestamp is stored and fewer than interval ms have
                // passed. For example, last at 100000, now 105000 and interval 10000 give 5000 <
                // 10000, so the diff is skipped.
                if (mReceiver != null) {
                    if (refresh) {
                        // The one-second pause happens only on pull-to-refresh, and it blocks the
                        // thread running execute().
                        SystemClock.sleep(1000);
                    }
                    mReceiver.send(1, Bundle.EMPTY);
                }
                DebugLog.d(TAG, "image diff frequency, isRefresh:" + refresh);
                return;
            }
        }

        // The diff runs with isRefresh false whatever the refresh flag was.
        VideoDiffJob diffJob = new VideoDiffJob(task, false);
        diffJob.execute();
    }

}
