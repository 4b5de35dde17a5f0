/*
 * LiveData that hands each set value to one consumer: setValue raises a shared flag, and observers
 * added through observe are wrapped so that only the first to clear the flag receives the value.
 */
package com.baidu.netdisk.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T>(mPending: AtomicBoolean = AtomicBoolean(false)) : MutableLiveData<T>() {

    val pending = mPending

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, ObserverWrapper(this, observer))
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag must be raised before super.setValue dispatches to observers, because the
        // wrappers check it during that dispatch.
        pending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Fires the event with a null value.
        value = null
    }
}
