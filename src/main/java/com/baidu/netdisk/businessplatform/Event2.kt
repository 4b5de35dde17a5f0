package com.baidu.netdisk.businessplatform

/**
 * Used as a wrapper for data that represents an event.
 */
open class Event2<out T>(private val content: T) {

    var handled = false
        private set

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            // Flagged before returning, so any later call gets null; peekContent ignores this
            // flag.
            handled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
