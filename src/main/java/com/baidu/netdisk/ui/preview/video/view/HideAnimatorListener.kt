/*
 * Animator callback for the end of the countdown view's hide animation: it turns the view GONE and
 * tells its listener the countdown switch is off.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.baidu.netdisk.platform.extension.setGone

/**
 * 隐藏动画结束后将view置为GONE, 并且回调给listener
 */
class HideAnimatorListener(private val countdownChoiceView: CountdownChoiceView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        countdownChoiceView.setGone()
        // Set only after the view is already GONE, before the listener hears of it.
        countdownChoiceView.animationEnd = true
        countdownChoiceView.countdownChoiceListener?.onCountdownSwitchChanged(false)
    }
}
