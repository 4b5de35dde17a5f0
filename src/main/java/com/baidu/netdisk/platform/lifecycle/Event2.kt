package com.baidu.netdisk.platform.lifecycle

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 * The content can be consumed only once through [getContentIfNotHandled];
 * [peekContent] returns it regardless.
 */
public open class Event2<T>(private val content: T) {
    private var handled: Boolean

    public fun isHandled(): Boolean {
        return handled
    }

    public fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            // Flagged before returning, so any later call, from any observer, gets null;
            // peekContent is unaffected.
            handled = true
            content
        }
    }

    public fun peekContent(): T {
        return content
    }

    init {
        handled = false
    }
}
