/*
 * Gives a Context a typed lookup of the anti-check service.
 */
package com.baidu.netdisk.anticheck.service

import android.content.Context
import com.baidu.netdisk.anticheck.IAntiCheckService
import com.baidu.netdisk.anticheck.IntentAntiCheckService

inline fun <reified T> Context.getAntiCheckService(): T {
    // Any other requested type fails with IllegalArgumentException.
    require(T::class == IAntiCheckService::class) { "找不到服务" + T::class }
    return IntentAntiCheckService(this.applicationContext) as T
}
