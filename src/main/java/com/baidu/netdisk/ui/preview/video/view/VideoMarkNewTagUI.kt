/*
 * Shows a red "new" tip until a stored personal flag is set. Once the flag is true, it hides the
 * tip and defers to the next handler. Showing the tip ends the chain.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.view.View
import com.baidu.netdisk.R
import com.baidu.netdisk.base.storage.config.ConfigVideoMarkMsg
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

@Tag("VideoMarkNewTagUI")
internal class VideoMarkNewTagUI(
    val layout: VideoMarkLayout,
    val config: ConfigVideoMarkMsg?
) : VideoMarkHandler() {

    override fun handle() {
        d("进入new 处理")
        // The flag defaults to false, so a missing key shows the tip.
        if (PersonalConfig.getInstance().getBoolean("key_user_guide_video_mark_new", false)) {
            layout.markTip.visibility = View.GONE
            next?.handle()
            return
        }
        d("show new tag")
        layout.markTip.apply {
            visibility = View.VISIBLE
            setBackgroundResource(R.drawable.background_radius_5_red_f6534f)
            // Falls back to the bundled string when config or its tip is null.
            text = config?.entranceNewTip ?: resources.getString(R.string.entrance_new)
            setTextColor(resources.getColor(R.color.white))
        }
    }
}
