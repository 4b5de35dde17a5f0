/*
 * Resolves a service interface from a Context by its reified type; only IVideoMarkService is
 * known.
 */
package com.baidu.netdisk.ui.preview.video.service

import android.content.Context
import com.baidu.netdisk.ui.preview.video.IVideoMarkService
import com.baidu.netdisk.ui.preview.video.VideoMarkServiceImpl

/**
 * context服务定位
 */
inline fun <reified T : Any> Context.getService(): T {
    // Each call builds a new implementation on applicationContext, and any other type throws
    // IllegalArgumentException.
    if (T::class == IVideoMarkService::class) {
        @Suppress("UNCHECKED_CAST")
        return (VideoMarkServiceImpl(applicationContext) as T)
    }

    throw IllegalArgumentException("找不到服务" + T::class)
}
