/*
 * Audio variant of the guide strategy, taking its trigger position and minimum duration from the
 * audio fields of the config. It requires a stored speed-tag flag and records its last show time
 * under its own key.
 */
package com.baidu.netdisk.ui.preview.presenter

import com.baidu.netdisk.base.storage.config.EnjoyGuideConfig
import com.baidu.netdisk.config.PersonalConfig

class EnjoyCardGuideStrategy(
    config: EnjoyGuideConfig
):EnjoyGuideStrategy(config) {
    override fun isSpeedNewTagShown(): Boolean {
        // The flag defaults to false, so the guide stays off until something stores true under
        // this key.
        return PersonalConfig.getInstance().getBoolean("audio_player_speed_new_tag_show", false)
    }

    override fun getShowLimit(): Int {
        return config.audioGuideShowTime
    }

    override fun getMinPosition(): Int {
        return config.audioMinSeconds
    }

    override fun getLastShowTimeKey(): String {
        return "audio_enjoy_card_guide_last_show_time"
    }


}
