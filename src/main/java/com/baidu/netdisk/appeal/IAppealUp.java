/*
 * Requests about a video: an appeal, which can answer through an optional ResultReceiver, and an
 * anomaly feedback with no reply channel.
 */
package com.baidu.netdisk.appeal;

import android.content.Context;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IAppealUp {

    /**
     * Every request field is a String, so swapped arguments still compile; bduss and uid come last
     * here but first in feedbackVideo.
     */
    void appealVideo(@NonNull Context context,
                     @NonNull String channel,
                     @NonNull String file_info,
                     @Nullable ResultReceiver resultReceiver,
                     @NonNull String bduss,
                     @NonNull String uid);

    //反馈视频异常
    void feedbackVideo(@NonNull Context context,
                       @NonNull String bduss,
                       @NonNull String uid,
                       @NonNull String currentTime,
                       @NonNull String fsid,
                       @NonNull String path,
                       @NonNull String playDuration,
                       @NonNull String other);
}
