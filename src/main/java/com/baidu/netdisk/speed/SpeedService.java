/*
 * Scheduler-driven service that turns speed intents into background jobs: onHandleIntent reads the
 * shared extras (auth token, result receiver, uid), then the action-specific extras, and calls
 * reportVideoSpeed or checkUserSpeedInfo, which each only enqueue a job on the injected
 * JobExecutor and return. Results go back to callers through the ResultReceiver carried into the
 * job, not through return values.
 */
package com.baidu.netdisk.speed;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.speed.service.CheckUserSpeedInfoJob;
import com.baidu.netdisk.speed.service.ISpeedUp;
import com.baidu.netdisk.speed.service.ReportSpeedJob;

/**
 * 
 * 速度服务，实现ISchedulerService，由Scheduler统一调度
 * 
 *
 */
public class SpeedService implements ISchedulerService, ISpeedUp{
    public static final String TAG = "ShareDirectoryService";
    /**
     * Executor supplied by the constructor; both request methods queue their jobs here, so its
     * threading decides when the work runs.
     */
    public JobExecutor jobQueue;

    public SpeedService(JobExecutor jobQueue) {
        this.jobQueue = jobQueue;
    }

    /**
     * Does no network work itself; the ReportSpeedJob receives all arguments, including a receiver
     * that may be null.
     */
    @Override
    public void reportVideoSpeed(@NonNull Context context, @NonNull String sourceType,
            @NonNull String fsId, @NonNull String md5, @NonNull String path,
            @Nullable ResultReceiver resultReceiver, @NonNull String bduss,
            @NonNull String uid) {
        jobQueue
            .addJob(new ReportSpeedJob(context, sourceType, fsId, md5, path, resultReceiver, bduss, uid));
    }

    @Override
    public void checkUserSpeedInfo(@NonNull Context context, @NonNull String sourceType,
            @NonNull String md5, @Nullable ResultReceiver resultReceiver, @NonNull String bduss,
            @NonNull String uid) {
        jobQueue
            .addJob(new CheckUserSpeedInfoJob(context, sourceType, md5, resultReceiver, bduss, uid));
    }


    @Override
    public void onHandleIntent(Intent intent, Context context) {
        // The bduss, receiver and uid extras are read before the switch because both actions need
        // them; missing extras come back as null and pass unchecked into the jobs.
        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");// bduss授权
        String action = intent.getAction();
        DebugLog.debug(TAG, "trace onHandleIntent:" + action);
        ResultReceiver receiver =
            intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
        String uid = intent.getStringExtra("com.baidu.netdisk.extra.UID");
        // Switching on a String throws NullPointerException when the intent carries no action.
        switch (action) {
            // 上报视频播放速度
            case "com.baidu.netdisk.video_speed.ACTION_REPORT_VIDEO_SPEED":
                String videoSourceType = intent.getStringExtra("com.baidu.netdisk.video_speed.SOURCETYPE");
                String fsId = intent.getStringExtra("com.baidu.netdisk.video_speed.FSID");
                String md5 = intent.getStringExtra("com.baidu.netdisk.video_speed.MD5");
                String path = intent.getStringExtra("com.baidu.netdisk.video_speed.PATH");
                reportVideoSpeed(context, videoSourceType,fsId,md5,path,receiver,bduss,uid);
                break;
            // 查询用户开通的加速权限信息
            case "com.baidu.netdisk.video_speed.ACTION_USER_SPEED_INFO":
                String type = intent.getStringExtra("com.baidu.netdisk.video_speed.SOURCETYPE");
                String md5New = intent.getStringExtra("com.baidu.netdisk.video_speed.MD5");
                checkUserSpeedInfo(context, type,md5New,receiver,bduss,uid);
                break;
            default:
                // Any other action is rejected with an IllegalArgumentException instead of being
                // ignored.
                throw new IllegalArgumentException(action + " unhandled");
        }
    }

}
