/*
 * Custom ConstraintLayout that inflates its own entrance layout and, on show, hands its icon and
 * tip views to a chain of three UI handlers built from the mark config message.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.base.storage.config.ConfigVideoMarkMsg
import com.baidu.netdisk.kotlin.extension.Tag

/**
 * 标注入口view
 */
@Tag("VideoMarkEntranceView")
class VideoMarkEntranceView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    /**
     * Attaches the inflated layout as children of this view, so the later findViewById lookups
     * find the icon and tip.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)
                ?.inflate(R.layout.video_mark_entrance_view, this)
    }

    fun show(videoMarkMsg: ConfigVideoMarkMsg?) {
        val icon = findViewById<ImageView>(R.id.fix_point_icon)
        val tip = findViewById<TextView>(R.id.video_mark_tip)

        val layout = VideoMarkLayout(icon, tip)
        val newTagUI = VideoMarkNewTagUI(layout, videoMarkMsg)
        val freeLimitUI = VideoMarkFreeLimitUI(layout, videoMarkMsg)
        val sVipUI = VideoMarkSVipUI(layout, videoMarkMsg)

        // Links the handlers in the order new tag, free limit, SVip; handle() starts at the first,
        // so these links must be set before that call.
        newTagUI.next = freeLimitUI
        freeLimitUI.next = sVipUI
        newTagUI.handle()
    }
}
