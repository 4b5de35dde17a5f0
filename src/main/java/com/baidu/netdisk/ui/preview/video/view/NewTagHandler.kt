/*
 * Sets the first state of the video-to-audio text label as one link in a handler chain. While the
 * personal-config flag is false, which is also its default when unset, it shows a red new tag and
 * stops the chain there. Once the flag is true, it hides the label and passes control to next.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.R
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.show

/**
 * 新转音频口标签的初始化处理者
 */
class NewTagHandler(val layout: VideoToAudioLayout,
                    val configVideoToAudio: VideoToAudioConfig?) : VideoToAudioHandler() {

    override fun handle() {
        d("进入new 处理")

        if (!PersonalConfig.getInstance().getBoolean("key_user_guide_video_to_audio_new", false)) {
            // 还没展示过时，显示new标签
            d("show new tag")

            // 设置文字颜色和背景颜色
            val resources = layout.tvVideoToAudioTop.resources
            with(layout.tvVideoToAudioTop) {
                show()

                // 设置背景和字体
                setBackgroundResource(R.drawable.background_radius_5_red_f6534f)
                // The configured entrance tip wins; the entrance_new string is used when the
                // config or its tip is null.
                text = configVideoToAudio?.getEntranceNewTip() ?: resources.getString(R.string.entrance_new)
                setTextColor(resources.getColor(R.color.white))
            }
        } else {
            // 已经展示过了，隐藏标签
            layout.tvVideoToAudioTop.setGone()

            // 交给下一个处理者
            next?.handle()
        }

    }
}
