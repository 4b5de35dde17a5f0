/*
 * Runs a given action once when the owner's lifecycle reaches ON_DESTROY.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class ActivityLifeObserver(owner: LifecycleOwner,method:()->Unit) : LifecycleObserver {
    val method = method
    private val owner = owner
    /**
     * Nothing here registers the observer, so the caller must add it to the owner's lifecycle.
     * After running the action, it removes itself so the owner no longer holds it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        method()
        owner.lifecycle.removeObserver(this)
    }
}
