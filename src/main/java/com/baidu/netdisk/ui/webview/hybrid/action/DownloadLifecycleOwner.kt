/*
 * A lifecycle owner whose state is set by hand. It starts in STARTED, and start() puts it back
 * there. destroy() moves it to DESTROYED, which sends ON_STOP and then ON_DESTROY to its
 * observers.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

internal class DownloadLifecycleOwner : LifecycleOwner {
    private val mLifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    /**
     * Observers added right after construction are taken to STARTED at once.
     */
    init {
        mLifecycleRegistry.markState(Lifecycle.State.STARTED)
    }

    fun start() {
        mLifecycleRegistry.markState(Lifecycle.State.STARTED)
    }

    fun destroy() {
        mLifecycleRegistry.markState(Lifecycle.State.DESTROYED)
    }
}
