package com.baidu.netdisk.ui.view.anim

/**
 * What a [UIViewAnimator] run tells: its start and its end.
 */
interface UIAnimationListener {

    fun interface Start {
        fun onStart()
    }

    fun interface Stop {
        fun onStop()
    }
}
