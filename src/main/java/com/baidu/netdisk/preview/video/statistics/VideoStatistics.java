/*
 * Sends video playback statistics to the VIDEO channel of the shared StatisticsManager under three
 * event names: a whole playback model, SDK stutter JSON and frame-show JSON. Each report method
 * first reads its own SystemLimitConfig switch, and a value of 0 drops the report without sending.
 */
package com.baidu.netdisk.preview.video.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.stats.StatisticsType;

import java.util.ConcurrentModificationException;

/**
 * 视频播放器统计。
 */
public class VideoStatistics {

    public static final String TAG = "VideoStatistics";

    //视频播放卡顿

    public static final String stutterEventName = "video_stutter";

    public static final String sdkStutterEventName = "sdk_stutter";

    public static final String frameShowEventName = "frame_show";

    public void reportStatisticsModel(Context context, VideoStatisticsModel model) {
        // toJSONObject returns null for a model with no stutters, errors or sdk stats, so such a
        // model is never sent; it is built once here for the check and again for the report.
        if (null != model && null != model.toJSONObject()) {
            if (SystemLimitConfig.getInstance().uploadVideoStats == 0) {
                return;
            }
            // A ConcurrentModificationException thrown during the report is logged, and that
            // report is dropped.
            try {
                StatisticsManager.getInstance().getChannel(StatisticsType.VIDEO).report(stutterEventName, model.toJSONObject().toString());
            }catch (ConcurrentModificationException e){
                DebugLog.e(TAG,"ConcurrentModificationException",e);
            }
        }
    }

    public void reportSdkStutter(String json) {
        // Null or empty JSON is skipped before the config switch is read; reportFrameShow below
        // applies the same order.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (SystemLimitConfig.getInstance().uploadVideoSdkStutter == 0) {
            return;
        }
        StatisticsManager.getInstance().getChannel(StatisticsType.VIDEO).report(sdkStutterEventName, json);
    }

    public void reportFrameShow(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (SystemLimitConfig.getInstance().uploadVideoFrameShow == 0) {
            return;
        }
        StatisticsManager.getInstance().getChannel(StatisticsType.VIDEO).report(frameShowEventName, json);
    }

}
