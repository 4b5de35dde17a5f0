/*
 * Forwards a change only when it wins the event's pending flag, so each set value reaches at most
 * one observer.
 */
package com.baidu.netdisk.livedata

import androidx.lifecycle.Observer

class ObserverWrapper<T>(
    private val event: SingleLiveEvent<T>,
    private val observer: Observer<in T>
) :
    Observer<T> {

    override fun onChanged(o: T) {
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(o)
        }
    }
}
