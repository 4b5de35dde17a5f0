/*
 * Reports a view's visibility on each global layout. While a child added to a watched ViewGroup is
 * tracked, the view counts as hidden when that child's on-screen rect contains the view's rect.
 * The result goes to block and is cached in the visibility tag. Otherwise it defers to the shared
 * checkVisibility lambda.
 */
package com.baidu.netdisk.videofeed

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.baidu.netdisk.kotlin.extension.d

/**
 * View布局事件监听
 */
class LayoutListener(
    private val view: View,
    private val block: (View, Boolean) -> Unit,
    private val checkVisibility: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 被监听的ViewGroup中最近添加的子View, 子View被移除时置空
     */
    var addedView: View? = null

    override fun onGlobalLayout() {
        d("onGlobalLayout", "View.onVisibilityChange")
        // 引入addedView参数判定是否应该获取可视区域的大小
        if (addedView != null) {
            // 获取新添加的子View的可见区域
            val frame = Rect()
            addedView?.getGlobalVisibleRect(frame)
            // 获取当前View的可见区域
            val viewFrame = Rect()
            view.getGlobalVisibleRect(viewFrame)
            // 新添加的子View盖住了当前View, 则为当前不可见
            if (frame.contains(viewFrame)) {
                // This path calls block even when the state is unchanged. For example, a child at
                // (0,0,1080,1920) covering a view at (0,100,1080,700) reports hidden on every
                // layout.
                block(view, false)
                view.setTag(getVisibilityTagKey(), false)
            } else { // 未被盖住, 则为当前可见
                block(view, true)
                view.setTag(getVisibilityTagKey(), true)
            }
        } else { // 没有新添加的子View, 重新检测当前View可见性
            checkVisibility()
        }
    }
}
