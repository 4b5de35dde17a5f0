/*
 * Shows the limited-time-free tip when the user lacks the video mark privilege and the config
 * marks a free period. Otherwise it hides the tip and hands control to the next handler. When the
 * tip is shown, the chain stops here and later handlers are not reached.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.view.View
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigVideoPlay
import com.baidu.netdisk.base.storage.config.ConfigVideoMarkMsg
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

@Tag("VideoMarkFreeForLimitUI")
internal class VideoMarkFreeLimitUI(
    val layout: VideoMarkLayout,
    val config: ConfigVideoMarkMsg?
) : VideoMarkHandler() {

    override fun handle() {
        d("进入限免处理")
        // Any one of these three conditions skips the tip. The null check also lets config be read
        // as non-null inside apply below.
        if (AccountPrivilegeManager.getPrivilegeValue<ConfigVideoPlay>("video_play").videoMarkEnabled
            || config == null
            || !config.freeForLimitTime
        ) {
            layout.markTip.visibility = View.GONE
            next?.handle()
            return
        }
        d("show 限免")
        layout.markTip.apply {
            visibility = View.VISIBLE
            setBackgroundResource(R.drawable.background_radius_5_yellow_f9d680)
            text = config.entranceFreeForLimitTip
            setTextColor(resources.getColor(R.color.black_333333))
        }
    }
}
