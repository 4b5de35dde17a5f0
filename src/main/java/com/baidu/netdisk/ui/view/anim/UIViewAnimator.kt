package com.baidu.netdisk.ui.view.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * 视图属性动画的链式写法：`UIViewAnimator.animate(view).translationY(0f, 300f).fade(1f, 0f)
 * .setStopListener(...).start()`，各段同时播放。
 */
class UIViewAnimator private constructor(private val view: View) {

    private val animators = mutableListOf<Animator>()
    private var duration = DEFAULT_DURATION_MS
    private var startListener: UIAnimationListener.Start? = null
    private var stopListener: UIAnimationListener.Stop? = null

    /** The usual entrance: the view slides up from [ENTER_DISTANCE] px below while fading in. */
    fun prepare(): UIViewAnimator = translationY(ENTER_DISTANCE, 0F).fade(0F, 1F)

    fun translationY(from: Float, to: Float): UIViewAnimator {
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to))
        return this
    }

    fun fade(from: Float, to: Float): UIViewAnimator {
        animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, from, to))
        return this
    }

    fun duration(durationMs: Long): UIViewAnimator {
        duration = durationMs
        return this
    }

    fun setStartListener(listener: UIAnimationListener.Start?): UIViewAnimator {
        startListener = listener
        return this
    }

    fun setStopListener(listener: UIAnimationListener.Stop?): UIViewAnimator {
        stopListener = listener
        return this
    }

    /** Plays every part together; the stop listener hears the end, or a cancel. */
    fun start(): AnimatorSet {
        val set = AnimatorSet()
        set.playTogether(animators)
        set.duration = duration
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                startListener?.onStart()
            }

            override fun onAnimationEnd(animation: Animator) {
                stopListener?.onStop()
            }
        })
        set.start()
        return set
    }

    companion object {
        const val DEFAULT_DURATION_MS = 300L
        const val ENTER_DISTANCE = 300F

        @JvmStatic
        fun animate(view: View): UIViewAnimator = UIViewAnimator(view)
    }
}
