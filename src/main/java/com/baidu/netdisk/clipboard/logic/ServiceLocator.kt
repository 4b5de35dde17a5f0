/*
 * Maps a requested service type to its implementation. Only IClipboardService is known, and it is
 * built on the application context; any other type throws IllegalArgumentException.
 */
@file:JvmName("ServiceLocator")

package com.baidu.netdisk.clipboard.logic

import android.content.Context

/**
 * 返回对应的实现类
 */
inline fun <reified T : Any> Context.getService(): T {
    return when (T::class) {
        IClipboardService::class -> {
            RemoteClipboardService(this.applicationContext) as T
        }
        else -> {
            throw IllegalArgumentException("找不到服务${T::class}")
        }
    }
}
