/*
 * Forwards a cancel click to the tips callback, then logs a statistics event; unlike the close and
 * confirm listeners, it leaves the view visible.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.view.View
import com.baidu.netdisk.ubc.UBCStatistics

/**
 * 视频转音频 tip 视图取消监听
 */
internal class TipsCancelClickListener(
    private val tips: VideoToAudioTipsView.IVideoToAudioTips
) : View.OnClickListener {

    override fun onClick(v: View?) {
        tips.onCancel()

        //  转音频UBC点击
        UBCStatistics.onEventStatistics(
            "2023", "video",
            "", "", "", ""
        )
    }
}
