/*
 * Forwards one named statistics message to the video statistics channel, skipping null or empty
 * messages and echoing the text to the debug log in chunks first.
 */
package com.baidu.netdisk.ui.preview.video.stats;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.stats.StatisticsType;

/**
 *
 * @description 上传视频播放本地统计信息
 */
public class VideoStatsUploader {
    public static final String TAG ="VideoStatsUploader";
    public static final String playError = "vast_player_play_error";
    public static final String baCacheError = "vast_player_ba_cache_error";
    public static final String userNumber= "vast_player_user_number";
    public static final String outSync = "vast_player_out_sync";
    public static final String seekInfo = "vast_player_seek_info";
    public static final String summaryInfo = "vast_player_summary_info";
    public static final String adTokenInfo = "vast_player_ad_token_info";
    //更新url产生的日志
    public static final String updateUrlInfo = "vast_player_update_url_info";
    //获取server_path字段时产生的日志
    public static final String serverPathInfo = "vast_player_server_path_info";

    //视频播放错误反馈提交的错误信息统计
    public static final String playErrorFeedback = "vast_player_play_error_feedback";

    //dlna播放统计信息
    public static final String dlnaStats = "dlna_stats";

    //丢帧相关
    public static final String frameShow = "vast_player_frame_show";
    //视频抖动相关
    public static final String videoStutter = "vast_player_video_stutter";

    public VideoStatsUploader() {

    }

    /**
     * key is the report name, such as one of the constants above, and value is the serialized JSON
     * message built by the recorder.
     */
    public void upload(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        DebugLog.d(TAG, "key = " + key);
        logLongMessage(TAG, value);
        StatisticsManager.getInstance().getChannel(StatisticsType.VIDEO).report(key, value);
    }

    /**
     * Prints the message in 2000-character chunks: a 4500-character message prints as 2000, 2000
     * and 500, and one of exactly 2000 prints once without entering the loop.
     */
    private void logLongMessage(String TAG, String message) {
        while (message.length() > 2000) {
            DebugLog.d(TAG, message.substring(0, 2000));
            message = message.substring(2000);
        }

        // Print the last remaining part of the string
        DebugLog.d(TAG, message);
    }
}
