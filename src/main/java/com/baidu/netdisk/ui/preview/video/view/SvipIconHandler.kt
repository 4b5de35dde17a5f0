/*
 * Sets the same label from the account's video_play privilege. With video-to-audio enabled the
 * label is hidden; otherwise it shows the configured normal-user tip on a yellow background.
 * Unlike NewTagHandler, it calls next in every case, so a later handler can still change the
 * label.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigVideoPlay
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.show

/**
 * svip 标签的初始化处理者
 */
class SvipIconHandler(val layout: VideoToAudioLayout,
                      val configVideoToAudio: VideoToAudioConfig?): VideoToAudioHandler() {
    override fun handle() {
        val configVideoPlay = AccountPrivilegeManager.getPrivilegeValue<ConfigVideoPlay>("video_play")
        val videoToAudioEnabled = configVideoPlay.videoToAudioEnabled
        if (videoToAudioEnabled) {
            // 已开通转音频，隐藏文字标签
            d("show svip icon")
            layout.tvVideoToAudioTop.setGone()
        } else {
            // 未开通时展示配置下发的提示文案，没有文案则隐藏
            d("show normal icon")
            val tipText = configVideoToAudio?.getNormalUserTip()

            var resources = layout.tvVideoToAudioTop.resources
            layout.tvVideoToAudioTop.apply {
                // isNullOrEmpty covers both a null config and an empty tip; for example, a tip of
                // "" leads to setGone instead of an empty yellow badge.
                if (!tipText.isNullOrEmpty()) {
                    show()
                    text = tipText
                    setBackgroundResource(R.drawable.background_radius_5_yellow_f9d680)
                    setTextColor(resources.getColor(R.color.black_333333))
                } else {
                    setGone()
                }
            }
        }

        // 继续向下传递
        next?.handle()
    }
}
