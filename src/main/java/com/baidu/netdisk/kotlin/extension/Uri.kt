/*
 * Adds uri helpers: a template that becomes a one-value function, a content observer whose
 * callback runs on the main looper, and a change notification sent to the uri's observers.
 */
package com.baidu.netdisk.kotlin.extension

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread

// Builds a uri by replacing the first occurrence of term with the encoded value
operator fun Uri.invoke(term: String): (Any) -> Uri {
    return {
        val value = it.toString()
        // Only the # placeholder is checked for digits; an empty value passes, since all() on an
        // empty string is true.
        if ("#" == term && !value.all { it.isDigit() }) e("# must be digit")
        Uri.parse(toString().replaceFirst(term, Uri.encode(value)))
    }
}

fun Uri.observe(context: Context, @MainThread callback: ContentObserver.() -> Unit): ContentObserver? {
    val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            callback()
        }
    }
    return try {
        // Passing false means changes to descendant uris do not fire the callback.
        context.contentResolver.registerContentObserver(this@observe, false, observer)
        success(observer)
    } catch (throwable: Throwable) {
        e(throwable)
        failure(throwable)
    }.successOrNull()
}

fun Uri.notifyChange(context: Context) =
        context.contentResolver?.notifyChange(this@notifyChange, null, false)
