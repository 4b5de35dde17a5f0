package com.baidu.netdisk.businessplatform

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event2]s,
 * simplifying the pattern of checking if the [Event2]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event2]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event2<T?>> {
    override fun onChanged(event: Event2<T?>?) {
        // Null events, null content and already-handled events are all skipped, so a shared event
        // reaches one observer.
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
