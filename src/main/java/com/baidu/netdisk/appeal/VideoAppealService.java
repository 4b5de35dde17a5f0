/*
 * Turns appeal and feedback intents into background jobs. onHandleIntent first reads the extras
 * shared by both actions (bduss, uid, result receiver), then the action-specific ones. It then
 * calls appealVideo or feedbackVideo, each of which wraps its arguments in a job, adds it to the
 * JobExecutor and returns without waiting. Only the appeal job is given the ResultReceiver.
 */
package com.baidu.netdisk.appeal;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.appeal.job.AppealVideoJob;
import com.baidu.netdisk.appeal.job.FeedbackVideoJob;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

public class VideoAppealService implements IAppealUp, ISchedulerService {

    public static final String TAG = "VideoAppealService";

    /**
     * Queue that both request methods add their jobs to; supplied by the constructor and used for
     * every request.
     */
    public JobExecutor jobScheduler;

    public VideoAppealService(JobExecutor jobScheduler) {
        this.jobScheduler = jobScheduler;
    }

    /**
     * 申诉视频
     */
    @Override
    public void appealVideo(@NonNull Context context,
                            @NonNull String channel,
                            @NonNull String file_info,
                            @Nullable ResultReceiver resultReceiver,
                            @NonNull String bduss,
                            @NonNull String uid) {
        // Arguments go to the job unchecked; when onHandleIntent lacks an extra, getStringExtra
        // gives null and that null is what the job receives.
        jobScheduler.addJob(new AppealVideoJob(context, channel, file_info, resultReceiver, bduss, uid));
    }

    /**
     * 反馈视频异常
     */
    @Override
    public void feedbackVideo(@NonNull Context context,
                              @NonNull String bduss,
                              @NonNull String uid,
                              @NonNull String currentTime,
                              @NonNull String fsid,
                              @NonNull String path,
                              @NonNull String playDuration,
                              @NonNull String other) {
        jobScheduler.addJob(new FeedbackVideoJob(context, bduss, uid, currentTime, fsid, path, playDuration, other));
    }



    @Override
    public void onHandleIntent(Intent intent, Context context) {
        // bduss, uid and the receiver are read before the action check, so they are fetched even
        // for actions that end in an exception.
        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String action = intent.getAction();
        KernelLog.d(TAG, "trace onHandleIntent:"+action);
        ResultReceiver resultReceiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");

        String uid = intent.getStringExtra("com.baidu.netdisk.extra.UID");
        // A null action makes this String switch throw NullPointerException; the log line above
        // runs first and records it as null.
        switch (action) {
            case AppealAction.ACTION_VIDEO_APPEAL:
                String channel = intent.getStringExtra(AppealExtras.APPEAL_CHANNEL);
                String fileinfo = intent.getStringExtra(AppealExtras.APPEAL_FILEINFO);
                appealVideo(context, channel, fileinfo, resultReceiver, bduss, uid);
                break;
            case AppealAction.ACTION_FEEDBACK_VIDEO:
                String currentTime = intent.getStringExtra(AppealExtras.FEEDBACK_CURRENT_TIME);
                String fsid = intent.getStringExtra(AppealExtras.FEEDBACK_FSID);
                String path = intent.getStringExtra(AppealExtras.FEEDBACK_PATH);
                String playDuration = intent.getStringExtra(AppealExtras.FEEDBACK_PLAY_DURATION);
                String other = intent.getStringExtra(AppealExtras.FEEDBACK_OTHER);
                feedbackVideo(context, bduss, uid, currentTime, fsid, path, playDuration, other);
                break;
            // Unknown actions fail loudly instead of being dropped, unlike
            // AntiCheckService.onHandle, which ignores them.
            default:
                throw new IllegalArgumentException(action + " unhandled");
        }
    }
}
