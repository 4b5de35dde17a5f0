/*
 * Watches a view's visibility through its view tree observer and reports changes to a callback.
 * observeVisibility registers a layout listener, an optional scroll listener, a window focus
 * listener and hierarchy listeners on the given parents. All of them share the view's visibility
 * tag as the last reported state. All are removed after the view detaches, and a has-listener tag
 * keeps a view from being registered twice.
 */
package com.baidu.netdisk.videofeed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

// 提供对View可见性监听的工具方法

private var tagVisibilityKey = "KEY_VISIBILITY".hashCode()
private var tagHasListenerKey = "KEY_HAS_LISTENER".hashCode()

fun isViewShown(view: View): Boolean {
    return isViewShownInWindow(view)
}

fun getVisibilityTagKey(): Int = tagVisibilityKey

/**
 * Shown means attached, VISIBLE itself, and with some part of its local rect on screen, so a view
 * that is fully clipped or scrolled off fails.
 */
private fun isViewShownInWindow(view: View): Boolean {
    return ViewCompat.isAttachedToWindow(view)
            && view.visibility == View.VISIBLE
            && view.getLocalVisibleRect(Rect())
}

/**
 * 是否要监听View可见性的变化
 *
 * 只有在当前View和其父View可见才会认为是真正可见, 任何一个View的状态变化都会收到可见性通知
 *
 * @receiver 将要被监听可见性变化的View
 * @param viewGroups 需要监听子View增删的父View集合
 * @param listenScroll 是否要监听滚动, 默认为true
 * @param block 监听回调, visible表示是否可见
 */
fun View.observeVisibility(
    viewGroups: List<ViewGroup> = emptyList(),
    listenScroll: Boolean = true,
    block: (view: View, visible: Boolean) -> Unit
) {
    // 如果已经添加了监听, 则不继续监听
    if (this.getTag(tagHasListenerKey) == true) {
        return
    }

    // Reports only changes against the tag. With no prior value, only true is reported, so a view
    // that starts hidden gets no initial false.
    val checkVisibility = {
        val isShownLastTime = this.getTag(getVisibilityTagKey()) as? Boolean
        val isShownNow = isViewShown(this)
        if (isShownLastTime == null) {
            if (isShownNow) {
                block(this, true)
                this.setTag(getVisibilityTagKey(), true)
            }
        } else if (isShownLastTime != isShownNow) {
            block(this, isShownNow)
            this.setTag(getVisibilityTagKey(), isShownNow)
        }
    }

    // 监听View布局通知
    val listener = LayoutListener(this, block, checkVisibility)
    // Replaces any hierarchy listener the group already had. Any removal clears the tracked child,
    // even if another added child remains.
    viewGroups.forEach { viewGroup ->
        viewGroup.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                listener.addedView = child
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                listener.addedView = null
            }
        })
    }
    this.viewTreeObserver.addOnGlobalLayoutListener(listener)

    // 在滚动的时候会收到可见或不可见的回调
    val scrollListener = if (listenScroll) ScrollListener(checkVisibility) else null
    scrollListener?.let {
        this.viewTreeObserver.addOnScrollChangedListener(it)
    }

    // 监听Activity激活状态变化
    val listener1 = WindowFocusListener(this, block)
    this.getViewTreeObserver().addOnWindowFocusChangeListener(listener1)

    // View脱离window后, 取消监听
    this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View?) {

        }

        override fun onViewDetachedFromWindow(v: View?) {
            v?.let { detachedView ->
                this@observeVisibility.post {
                    detachedView.getViewTreeObserver().apply {
                        try {
                            // Falls back to the deprecated removal method if the newer one throws.
                            removeOnGlobalLayoutListener(listener)
                        } catch (e: Exception) {
                            @Suppress("DEPRECATION")
                            removeGlobalOnLayoutListener(listener)
                        }
                        removeOnWindowFocusChangeListener(listener1)
                        scrollListener?.let { removeOnScrollChangedListener(it) }
                    }
                    viewGroups.forEach { viewGroup ->
                        viewGroup.setOnHierarchyChangeListener(null)
                    }
                }

                // 取消对attach状态的监听
                this@observeVisibility.removeOnAttachStateChangeListener(this)
            }
        }
    })
    // The tag is never cleared on detach, so calling this again on a view observed before does
    // nothing.
    this.setTag(tagHasListenerKey, true)
}
