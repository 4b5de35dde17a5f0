/*
 * Picks the tip text by privilege: users with the video mark privilege get the svip tip, and
 * others get the normal tip. Unlike the other shown handlers, it shows the tip and then still
 * calls next. A null or empty text hides the tip and stops the chain.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.view.View
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigVideoPlay
import com.baidu.netdisk.base.storage.config.ConfigVideoMarkMsg
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

@Tag("VideoMarkSVipUI")
internal class VideoMarkSVipUI(
    val layout: VideoMarkLayout,
    val config: ConfigVideoMarkMsg?
) : VideoMarkHandler() {

    override fun handle() {
        val text = if (AccountPrivilegeManager.getPrivilegeValue<ConfigVideoPlay>("video_play").videoMarkEnabled) {
            d("show svip icon")
            config?.svipUserTip
        } else {
            config?.normalUserTip
        }
        d("show normal icon")
        layout.markTip.apply {
            // This return leaves handle() itself, not just apply, so next is skipped for null or
            // empty text.
            if (text.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            this.text = text
            setBackgroundResource(R.drawable.background_radius_5_yellow_f9d680)
            setTextColor(resources.getColor(R.color.black_333333))
        }
        next?.handle()
    }
}
