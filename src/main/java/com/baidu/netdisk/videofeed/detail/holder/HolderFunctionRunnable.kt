/*
 * Wraps a lambda as a Runnable; because callback is mutable, run calls the latest one.
 */
package com.baidu.netdisk.videofeed.detail.holder

class HolderFunctionRunnable(@JvmField var callback: () -> Unit) : Runnable {
    override fun run() {
        callback.invoke()
    }
}
