/*
 * Sends only start events to the given callback and ignores repeat and end, so doOnStart can
 * install a listener from a single lambda.
 */
package com.baidu.netdisk.business.extension

import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener

internal class AnimationStartListener(private val onStart: (Animation) -> Unit) : AnimationListener {
    override fun onAnimationRepeat(animator: Animation) = Unit

    override fun onAnimationStart(animator: Animation) = onStart(animator)

    override fun onAnimationEnd(animator: Animation) = Unit
}
