/*
 * Maps a reified service type to its implementation; only IMainConfigService resolves, to a
 * launcher bound to the application context.
 */
package com.baidu.netdisk.main

import android.content.Context

inline fun <reified T> Context.getService(): T {
    val descriptor =  when(T::class) {
        IMainConfigService::class -> MainConfigServiceLauncher(applicationContext)
        else -> throw IllegalArgumentException("找不到服务" + T::class)
    }
    return descriptor as T
}
