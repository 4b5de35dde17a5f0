/*
 * Holds string keys that name player events, such as resolution or decode changes, audio-only
 * playback and retries, plus two millisecond constants; the object has no state or behaviour.
 */
package com.baidu.netdisk.ui.preview.video

object PlayerEventConstants {
    const val hardDecodeErrorEvent = "hard_decode_error"
    const val changeResolutionEvent = "change_resolution"
    const val changeResolutionPayVipEvent = "change_resolution_pay_vip"
    const val changeDecodeEvent = "change_decode"
    const val playOnlyAudioEvent = "play_only_audio"
    const val audioChangeToVideoPlayEvent = "audio_change_to_video_play"
    const val getVideoInfoFinishEvent = "get_video_info_finish"
    const val refreshM3u8ReplayEvent = "refresh_m3u8_replay"
    const val pauseToPlayEvent = "pause_to_play"
    const val flowAlertDialogClickPlayEvent = "flow_alert_dialog_click_play"
    const val playNextEvent = "play_next"

    const val adTimeOutRetryEvent = "ad_time_out_retry"
    const val errorViewRetryEvent = "error_view_retry"
    const val resumeInitPlayerEvent = "resume_init_player"

    /**
     * One billion milliseconds is about 11.6 days and stays below Int's maximum of about 2.1
     * billion.
     */
    const val LARGE_TIMEOUT_MS = 1000000000
    const val ONE_SECOND_MS = 1000
}
