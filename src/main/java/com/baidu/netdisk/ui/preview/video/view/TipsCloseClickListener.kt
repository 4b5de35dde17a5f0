/*
 * Handles the close click: it stops the loading animation, reports a state flag to the callback,
 * then hides the tips view.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.view.View
import com.baidu.netdisk.R
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.ui.lottie.NetdiskLottieView

/**
 * 视频转音频 tip 视图关闭监听
 */
internal class TipsCloseClickListener(
    private val tipsView: VideoToAudioTipsView, private val tips: VideoToAudioTipsView.IVideoToAudioTips
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val loadingView = tipsView.findViewById<NetdiskLottieView>(R.id.lottie_loading)
        loadingView.cancelAnimation()
        // Passes false only while the view's state is CONVERTING; every other state reports true.
        tips.onClose(tipsView.currentSate != VideoToAudioTipsView.ViewState.CONVERTING)
        tipsView.setGone()
    }
}
