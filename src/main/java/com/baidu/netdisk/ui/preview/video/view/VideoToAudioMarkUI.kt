/*
 * Shows a yellow limited-time-free tip on tvVideoToAudioTop only when the user lacks the
 * video-to-audio privilege and the config has a free period, and showing it ends the chain.
 * Otherwise it calls setGone on the view and passes control to next.
 */
package com.baidu.netdisk.ui.preview.video.view

import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigVideoPlay
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.show

internal class VideoToAudioMarkUI(
    val layout: VideoToAudioLayout,
    val configVideoToAudio: VideoToAudioConfig?
) : VideoToAudioHandler() {

    override fun handle() {
        d("进入限免处理")
        // The null check lets configVideoToAudio be used without a safe call inside apply below.
        if (AccountPrivilegeManager.getPrivilegeValue<ConfigVideoPlay>("video_play").videoToAudioEnabled
            || configVideoToAudio == null
            || !configVideoToAudio.getFreeForLimitTime()
        ) {
            layout.tvVideoToAudioTop.setGone()
            next?.handle()
            return
        }
        d("show 限免")
        layout.tvVideoToAudioTop.apply {
            show()
            setBackgroundResource(R.drawable.background_radius_5_yellow_f9d680)
            text = configVideoToAudio.getEntranceFreeForLimitTip()
            setTextColor(resources.getColor(R.color.black_333333))
        }
    }
}
