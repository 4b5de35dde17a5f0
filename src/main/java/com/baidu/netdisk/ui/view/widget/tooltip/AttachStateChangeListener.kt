package com.baidu.netdisk.ui.view.widget.tooltip

import android.view.View

/**
 * View.OnAttachStateChangeListener whose two callbacks are set as functions; each function gets the
 * view and this listener, so it can unregister itself.
 */
class AttachStateChangeListener : View.OnAttachStateChangeListener {

    private var onAttached: ((View?, View.OnAttachStateChangeListener) -> Unit)? = null
    private var onDetached: ((View?, View.OnAttachStateChangeListener) -> Unit)? = null

    fun onViewAttachedToWindow(action: (View?, View.OnAttachStateChangeListener) -> Unit) {
        onAttached = action
    }

    fun onViewDetachedFromWindow(action: (View?, View.OnAttachStateChangeListener) -> Unit) {
        onDetached = action
    }

    override fun onViewAttachedToWindow(v: View) {
        onAttached?.invoke(v, this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        onDetached?.invoke(v, this)
    }
}
