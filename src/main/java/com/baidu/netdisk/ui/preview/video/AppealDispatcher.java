/*
 * Builds the intents for a video appeal and for video feedback and starts each one through
 * ServiceErrorHandler. Both methods follow one order: first ask canHandle, then fill the intent
 * returned by createIntent with service type 37, their own extras and an action, then call
 * startService with a per-method code.
 */
package com.baidu.netdisk.ui.preview.video;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.appeal.IAppealUp;
import com.baidu.netdisk.base.service.ServiceErrorHandler;

/**
 * 提交视频申诉与视频反馈请求
 */
public class AppealDispatcher implements IAppealUp {
    @Override
    public void appealVideo(@NonNull final Context context, @NonNull final String serverPath,
                            @NonNull final String serverType, @Nullable final ResultReceiver resultReceiver,
                            @NonNull String fsid, @NonNull String path) {
        // When canHandle reports false the method returns before any intent is built, so
        // startService is never reached; the caller's receiver goes to both canHandle and
        // createIntent.
        if (!ServiceErrorHandler.canHandle(context, resultReceiver)) {
            return;
        }
        // createIntent receives fsid and path here, while serverPath and serverType are stored
        // under the APPEAL_CHANNEL and APPEAL_FILEINFO extras, so callers must pass the arguments
        // in this order for each value to land under its key.
        Intent intent = ServiceErrorHandler.createIntent(context, fsid, path, resultReceiver)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 37)
                .putExtra("com.baidu.netdisk.video_speed.APPEAL_CHANNEL", serverPath)
                .putExtra("com.baidu.netdisk.video_speed.APPEAL_FILEINFO", serverType)
                .setAction("com.baidu.netdisk.video_appeal.ACTION_VIDEO_APPEAL");
        ServiceErrorHandler.startService(86, context, intent);
    }

    @Override
    public void feedbackVideo(@NonNull final Context context,
                              @NonNull final String serverPath,
                              @NonNull final String serverType,
                              @NonNull final String sCurrentTime,
                              @NonNull final String fid,
                              @NonNull final String path,
                              @NonNull final String sDuration, @NonNull final String videoWidth) {
        // Feedback passes null as the receiver to both canHandle and createIntent, so this method
        // gives the caller no channel for a result.
        if (!ServiceErrorHandler.canHandle(context, null)) {
            return;
        }
        // Unlike appealVideo, serverPath and serverType feed createIntent here, and fid and path
        // travel as the FEEDBACK_FSID and FEEDBACK_PATH extras; videoWidth is stored under
        // FEEDBACK_OTHER.
        Intent intent = ServiceErrorHandler.createIntent(context, serverPath, serverType, null)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 37)
                .putExtra("com.baidu.netdisk.video_speed.FEEDBACK_CURRENT_TIME", sCurrentTime)
                .putExtra("com.baidu.netdisk.video_speed.FEEDBACK_FSID", fid)
                .putExtra("com.baidu.netdisk.video_speed.FEEDBACK_PATH", path)
                .putExtra("com.baidu.netdisk.video_speed.FEEDBACK_PLAY_DURATION", sDuration)
                .putExtra("com.baidu.netdisk.video_speed.FEEDBACK_OTHER", videoWidth)
                .setAction("com.baidu.netdisk.video_appeal.ACTION_FEEDBACK_VIDEO");
        ServiceErrorHandler.startService(85, context, intent);
    }
}
