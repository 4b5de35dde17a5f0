/*
 * Handles the confirm click: it stops the loading animation, closes through the callback, hides
 * the view, and then logs a statistics event.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.view.View
import com.baidu.netdisk.R
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.lottie.NetdiskLottieView

/**
 * 视频转音频 tip 视图确定监听
 */
internal class TipsConfirmClickListener(
    private val tipsView: VideoToAudioTipsView, private val tips: VideoToAudioTipsView.IVideoToAudioTips
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val loadingView = tipsView.findViewById<NetdiskLottieView>(R.id.lottie_loading)
        loadingView.cancelAnimation()
        // Always reports true whatever the current state, unlike the close listener, which passes
        // false while converting.
        tips.onClose(true)
        tipsView.setGone()

        //  转音频UBC点击
        UBCStatistics.onEventStatistics(
            "2024", "video",
            "", "", "", ""
        )
    }
}
