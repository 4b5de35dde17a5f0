/*
 * Builds listeners from lambdas, installs them on the receiving Animation and returns the
 * installed listener. An Animation holds one listener, so each call replaces the last: doOnEnd
 * followed by doOnStart keeps only the start callback.
 */
@file:JvmName("AnimationKt")

package com.baidu.netdisk.business.extension

import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener

fun Animation.setAnimationListener(
    onEnd: (Animation) -> Unit = {},
    onStart: (Animation) -> Unit = {},
    onRepeat: (Animation) -> Unit = {}
): AnimationListener {
    // The constructor takes its arguments in the order repeat, end, start, which is not the order
    // of this function's parameters.
    return CombinedAnimationListener(onRepeat, onEnd, onStart).also {
        setAnimationListener(it)
    }
}

fun Animation.doOnEnd(action: (Animation) -> Unit): AnimationListener =
    AnimationEndListener(action).also { setAnimationListener(it) }

fun Animation.doOnStart(action: (Animation) -> Unit): AnimationListener =
    AnimationStartListener(action).also { setAnimationListener(it) }

fun Animation.doOnRepeat(action: (Animation) -> Unit): AnimationListener =
    AnimationRepeatListener(action).also { setAnimationListener(it) }
