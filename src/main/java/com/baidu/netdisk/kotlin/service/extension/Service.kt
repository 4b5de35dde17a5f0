package com.baidu.netdisk.kotlin.service.extension

import android.app.Service
import android.content.Intent
import com.baidu.netdisk.kotlin.service.IHandlable

/**
 * 把 intent 交给其 category 指定的服务处理：category 为处理者的类名（如 "VideoMarkService"）
 * 返回是否有处理者接手
 */
fun Service.onHandle(intent: Intent?, handlers: Array<IHandlable<*>>?): Boolean {
    val categories = intent?.categories ?: return false
    val handler = handlers?.firstOrNull { it.javaClass.simpleName in categories } ?: return false
    handler.onHandle(intent)
    return true
}
