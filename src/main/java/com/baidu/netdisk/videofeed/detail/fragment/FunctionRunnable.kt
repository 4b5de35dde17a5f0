/*
 * Adapts a Kotlin lambda to Runnable; run invokes whichever callback is currently assigned.
 */
package com.baidu.netdisk.videofeed.detail.fragment

class FunctionRunnable(@JvmField var callback: () -> Unit) : Runnable {
    override fun run() {
        callback.invoke()
    }
}
