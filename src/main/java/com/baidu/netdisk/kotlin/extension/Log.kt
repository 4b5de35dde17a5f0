package com.baidu.netdisk.kotlin.extension

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * 日志使用的 tag，标注在类上；没有标注时使用类名
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FILE, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Tag(val value: String)

/**
 * 日志开关，关闭时 d/i/w/e 不输出
 */
object Logger {
    var enable: Boolean = false
}

private val LOG_FILE_CLASS = Tag::class.java.`package`?.name + ".LogKt"

private val tagOfClass = ConcurrentHashMap<String, String>()

// 调用者的 tag：调用栈中第一个不在本文件的类，取其（或外部类的）@Tag，否则取类名
private fun callerTag(): String {
    val frame = Throwable().stackTrace.firstOrNull { it.className != LOG_FILE_CLASS } ?: return "NetDisk"
    return tagOfClass.getOrPut(frame.className) {
        var name = frame.className
        var tag: String? = null
        while (tag == null) {
            tag = runCatching { Class.forName(name, false, Logger::class.java.classLoader) }
                .getOrNull()?.getAnnotation(Tag::class.java)?.value
            val inner = name.lastIndexOf('$')
            if (inner < 0) break
            name = name.substring(0, inner)
        }
        tag ?: name.substringAfterLast('.')
    }
}

private fun log(priority: Int, message: Any?, label: String?) {
    if (!Logger.enable) return
    val text = when (message) {
        is Throwable -> (label?.let { "$it " } ?: "") + Log.getStackTraceString(message)
        else -> (label?.let { "$it " } ?: "") + message
    }
    Log.println(priority, callerTag(), text)
}

/** 输出 this（可带前缀 label），返回 this 本身，便于链式调用 */
fun <T> T.d(label: String? = null): T = apply { log(Log.DEBUG, this, label) }

fun <T> T.i(label: String? = null): T = apply { log(Log.INFO, this, label) }

fun <T> T.w(label: String? = null): T = apply { log(Log.WARN, this, label) }

fun <T> T.e(label: String? = null): T = apply { log(Log.ERROR, this, label) }

/** 输出 message（可带前缀 label），返回 message 本身 */
@JvmName("debug")
fun <T> d(message: T, label: String? = null): T = message.also { log(Log.DEBUG, it, label) }

@JvmName("info")
fun <T> i(message: T, label: String? = null): T = message.also { log(Log.INFO, it, label) }

@JvmName("warn")
fun <T> w(message: T, label: String? = null): T = message.also { log(Log.WARN, it, label) }

@JvmName("error")
fun <T> e(message: T, label: String? = null): T = message.also { log(Log.ERROR, it, label) }
