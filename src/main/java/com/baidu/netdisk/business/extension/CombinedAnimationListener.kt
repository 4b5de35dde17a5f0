/*
 * Sends each of the three AnimationListener events to its own lambda. Callers passing arguments by
 * position must use the order repeat, end, start. Events the caller leaves unset receive
 * setAnimationListener's empty defaults.
 */
package com.baidu.netdisk.business.extension

import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener

internal class CombinedAnimationListener(
    val onRepeat: (Animation) -> Unit,
    val onEnd: (Animation) -> Unit,
    val onStart: (Animation) -> Unit
) : AnimationListener {
    override fun onAnimationRepeat(animator: Animation) = onRepeat(animator)

    override fun onAnimationEnd(animator: Animation) = onEnd(animator)

    override fun onAnimationStart(animator: Animation) = onStart(animator)
}
