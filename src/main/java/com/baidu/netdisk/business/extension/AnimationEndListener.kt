/*
 * Turns one end callback into Android's three-method AnimationListener, so a caller that only
 * cares about completion need not write start and repeat handlers.
 */
package com.baidu.netdisk.business.extension

import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener

internal class AnimationEndListener(private val onEnd: (Animation) -> Unit) : AnimationListener {
    override fun onAnimationRepeat(animator: Animation) = Unit

    override fun onAnimationStart(animator: Animation) = Unit

    override fun onAnimationEnd(animator: Animation) = onEnd(animator)
}
