package com.baidu.netdisk.kotlin.extension

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * 提供可读性好的 Bundle 构造方式，按放入的数据类型调用对应的 put 方法
 *
 * val bundle = Bundle {
 *      "id" - 1              // == putInt("id", 1)
 *      "name" - null         // == putString("name", null)
 * }
 */
inline fun Bundle(init: BundleScope.() -> Unit): Bundle {
    val bundle = Bundle()
    BundleScope(bundle).init()
    return bundle
}

class BundleScope(val bundle: Bundle) {
    operator fun Any.minus(value: Any?) {
        bundle[toString()] = value
    }
}

/**
 * 不支持的类型不会放入，只记录日志
 */
@Suppress("UNCHECKED_CAST")
operator fun Bundle.set(key: String, value: Any?) {
    when (value) {
        null -> putString(key, null)
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is String -> putString(key, value)
        is Byte -> putByte(key, value)
        is Short -> putShort(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Char -> putChar(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is IntArray -> putIntArray(key, value)
        is LongArray -> putLongArray(key, value)
        is ByteArray -> putByteArray(key, value)
        is BooleanArray -> putBooleanArray(key, value)
        is Array<*> -> when {
            value.isArrayOf<String>() -> putStringArray(key, value as Array<String>)
            value.isArrayOf<Parcelable>() -> putParcelableArray(key, value as Array<Parcelable>)
            else -> putSerializable(key, value)
        }
        is ArrayList<*> -> when {
            value.all { it is String } -> putStringArrayList(key, value as ArrayList<String>)
            value.all { it is Parcelable } -> putParcelableArrayList(key, value as ArrayList<Parcelable>)
            value.all { it is Int } -> putIntegerArrayList(key, value as ArrayList<Int>)
            else -> putSerializable(key, value)
        }
        is Serializable -> putSerializable(key, value)
        else -> "Bundle cannot set $value".e()
    }
}

/**
 * 与 Bundle {} 相同的写法放入已有的 Bundle，返回 Bundle 本身
 */
inline operator fun Bundle.invoke(init: BundleScope.() -> Unit): Bundle {
    BundleScope(this).init()
    return this
}
