/*
 * Updates the visibility tag when the window gains or loses focus. On gain it reports any change
 * from the last reported state, including a first false. On loss it reports hidden only if the
 * view was last reported visible, so repeated losses notify once.
 */
package com.baidu.netdisk.videofeed

import android.view.View
import android.view.ViewTreeObserver

/**
 * Activity激活状态监听
 */
class WindowFocusListener(
    private val view: View,
    private val block: (view: View, visible: Boolean) -> Unit
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // window获得焦点, 可见性变化时通知当前View的可见性
        if (hasFocus) {
            val isShownLastTime = view.getTag(getVisibilityTagKey()) as? Boolean
            val isShownNow = isViewShown(view)
            if (isShownLastTime != isShownNow) {
                block(view, isShownNow)
                view.setTag(getVisibilityTagKey(), isShownNow)
            }
        }

        // window失去焦点, 只通知一次当前View不可见
        else {
            if (view.getTag(getVisibilityTagKey()) == true) {
                block(view, false)
                view.setTag(getVisibilityTagKey(), false)
            }
        }
    }

}
