/*
 * Animator callback that, once the show animation ends, fills the countdown view with content for
 * the choice held by the given ShowRunnable.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ShowContentListener(private val showRunnable: ShowRunnable) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        showRunnable.countdownChoiceView.showCountdownContent(showRunnable.choice)
    }
}
