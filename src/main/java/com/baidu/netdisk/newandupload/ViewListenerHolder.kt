/*
 * Pairs a watched View with a listener and a last scroll value that listeners read and update.
 * registerScrollListener attaches the passed listener only for the three matching view and
 * listener type pairs, and does nothing otherwise. unRegisterRecycleViewScroll instead works from
 * the listener stored through setListener.
 */
package com.baidu.netdisk.newandupload

import android.view.View
import android.widget.AbsListView
import android.widget.ListView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

/**
 * 持有被监听的View及其滚动监听者
 */
class ViewListenerHolder<T : View, L>(private val v: T) {
    /**
     * 记录 滚动的距离
     */
    private var lastScrollY = 0

    /**
     * 对应的View的监听者
     * cancel : 需要外部管理好 是否需要这个Listener
     */
    private var listener: L? = null

    /**
     * Returns the same view as getView.
     */
    fun getTarget(): T {
        return v
    }

    fun getLastScrollY(): Int {
        return lastScrollY
    }

    fun setLastScrollY(dy: Int) {
        lastScrollY = dy
    }

    fun getListener(): L? {
        return listener
    }

    fun setListener(listener: L?) {
        this.listener = listener
    }

    fun getView(): T {
        return v
    }

    /**
     * 注册Listener
     */
    fun registerScrollListener(listener: L) {
        when {
            v is RecyclerView && listener is RecyclerView.OnScrollListener ->
                v.addOnScrollListener(listener)
            v is ListView && listener is AbsListView.OnScrollListener ->
                v.setOnScrollListener(listener)
            v is AppBarLayout && listener is AppBarLayout.OnOffsetChangedListener ->
                v.addOnOffsetChangedListener(listener)
        }
    }

    /**
     * 解除绑定的Listener
     */
    fun unRegisterRecycleViewScroll() {
        // Each branch needs both the view type and the stored listener type to match. If
        // setListener stored nothing, no branch runs and nothing is removed.
        when {
            v is RecyclerView && listener is RecyclerView.OnScrollListener ->
                v.removeOnScrollListener(listener as RecyclerView.OnScrollListener)
            v is ListView && listener is AbsListView.OnScrollListener ->
                v.setOnScrollListener(null)
            v is AppBarLayout && listener is AppBarLayout.OnOffsetChangedListener ->
                v.removeOnOffsetChangedListener(listener as AppBarLayout.OnOffsetChangedListener)
        }
    }
}
