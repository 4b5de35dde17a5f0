/*
 * Shares touch gestures with the nearest scrollable ancestor. On each press, the WebView asks that
 * ancestor not to intercept touches, so the page keeps the gesture. When horizontal scrolling is
 * clamped at a content edge, the request is withdrawn, letting an ancestor such as a ViewPager
 * take over the swipe. The ancestor is found by walking up the parent chain.
 */
package com.baidu.netdisk.ui.webview

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/**
 * 按下时禁止可滚动的父容器拦截触摸事件，横向滚动到边界后再交还给父容器
 */
public class YKTabWebView : NetDiskWebView {
    public constructor(context: Context) : super(context)

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // Only horizontal clamping releases the parent, so vertical overscroll keeps the gesture
        // inside the WebView.
        if (clampedX) {
            val viewParent = findViewParent(this)
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(false)
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Requested on every ACTION_DOWN because ViewGroup clears the disallow flag at the start
        // of each new gesture.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val viewParent = findViewParent(this)
            if (viewParent != null) {
                viewParent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.onTouchEvent(event)
    }

    // 向上查找最近的可滚动父容器
    private fun findViewParent(child: View): ViewParent? {
        // Recursion stops at the first scrollable type; it returns null at the root or at a parent
        // that is not a View.
        val parent = child.parent ?: return null
        if (parent is ViewPager || parent is AbsListView || parent is ScrollView
                || parent is HorizontalScrollView || parent is RecyclerView) {
            return parent
        }
        if (parent is View) {
            return findViewParent(parent)
        }
        return null
    }
}
