/*
 * Swaps two views when a translate animation starts, showing one and hiding the other if the
 * predicate holds; start and end are only logged.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

import android.view.View
import android.view.animation.Animation
import com.baidu.netdisk.kotlin.extension.d

class TranslateAnimListener(private val viewToGone: View,
                            private val predicate: () -> Boolean,
                            private val viewToVisable: View) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        "onAnimationEnd".d()
    }

    override fun onAnimationStart(animation: Animation) {
        "onAnimationStart".d()
        // The predicate is checked on every start, but the swap is skipped once the view to hide
        // is already GONE.
        if (predicate.invoke() && viewToGone.visibility != View.GONE) {
            viewToVisable.visibility = View.VISIBLE
            viewToGone.visibility = View.GONE
        }
    }

}
