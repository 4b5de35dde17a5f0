/*
 * Sends only repeat events to the given callback and ignores start and end, so doOnRepeat can
 * install a listener from a single lambda.
 */
package com.baidu.netdisk.business.extension

import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener

internal class AnimationRepeatListener(private val onRepeat: (Animation) -> Unit) : AnimationListener {
    override fun onAnimationRepeat(animator: Animation) = onRepeat(animator)

    override fun onAnimationStart(animator: Animation) = Unit

    override fun onAnimationEnd(animator: Animation) = Unit
}
