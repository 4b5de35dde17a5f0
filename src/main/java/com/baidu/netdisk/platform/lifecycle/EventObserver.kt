/*
 * Passes each Event2's content to the callback once; later deliveries of the same event are
 * skipped.
 */
package com.baidu.netdisk.platform.lifecycle

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event2<out T>> {

    public override fun onChanged(event: Event2<out T>?): Unit {
        // Null events or null content skip the callback.
        event?.getContentIfNotHandled()?.let { onEventUnhandledContent.invoke(it) }
    }
}
