package com.baidu.netdisk.ui.view.widget.tooltip

import android.view.animation.Animation

/**
 * Animation.AnimationListener whose end callback is set as a function.
 */
class AnimationListener : Animation.AnimationListener {

    private var onEnd: ((Animation?) -> Unit)? = null

    fun onAnimationEnd(action: (Animation?) -> Unit) {
        onEnd = action
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        onEnd?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
