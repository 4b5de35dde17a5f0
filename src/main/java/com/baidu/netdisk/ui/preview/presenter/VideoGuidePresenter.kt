/*
 * Supplies the video-preview values used by the inherited EnjoyGuideStrategy: a show limit and
 * minimum position read from EnjoyGuideConfig, a key string for the last show time, and a combined
 * check of five PersonalConfig flags. Each flag defaults to false when unset, so a user with none
 * of them stored gets false from the check.
 */
package com.baidu.netdisk.ui.preview.presenter

import com.baidu.netdisk.base.storage.config.EnjoyGuideConfig
import com.baidu.netdisk.config.PersonalConfig

class VideoGuidePresenter(config: EnjoyGuideConfig) : EnjoyGuideStrategy(config) {

    override fun isSpeedNewTagShown(): Boolean {
        // Short-circuit OR: the first true flag ends the checks. For example, with only the ad
        // button flag set, it returns true after four lookups and never reads the week-SVIP flag.
        return isVideoToAudioGuideShown() ||
            hasClickedResolutionGuide() ||
            isSpeedTagShown() ||
            hasClickedAdButton() ||
            hasClickedWeekSvipNetwork()
    }

    override fun getShowLimit(): Int = config.videoGuideShowTime

    override fun getMinPosition(): Int = config.videoMinSeconds

    override fun getLastShowTimeKey(): String = "video_enjoy_card_guide_last_show_time"


    /**
     * 是否点击过分辨率引导
     */
    private fun hasClickedResolutionGuide(): Boolean {
        return PersonalConfig.getInstance().getBoolean(
                "video_player_resolution_new_has_clicked", false)
    }


    /**
     * 是否点击过音转播
     */
    private fun isVideoToAudioGuideShown(): Boolean {
        return PersonalConfig.getInstance().getBoolean(
                "key_user_guide_video_to_audio_new", false)
    }

    /**
     * 倍速按钮的tag是否显示过
     */
    private fun isSpeedTagShown(): Boolean {
        return PersonalConfig.getInstance().getBoolean(
                "video_player_speed_new_tag_show", false)
    }

    /**
     * 点击过广告按钮
     */
    private fun hasClickedAdButton(): Boolean {
        return PersonalConfig.getInstance().getBoolean(
                "video_play_ad_btn_click", false)
    }

    /**
     * 点击过周超
     */
    private fun hasClickedWeekSvipNetwork(): Boolean {
        return PersonalConfig.getInstance().getBoolean(
                "video_play_network_week_svip_click", false)
    }
}
