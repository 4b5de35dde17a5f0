/*
 * LiveData helpers: a one-shot observe, and a combine that recomputes through a MediatorLiveData
 * whenever either source changes, using the other source's latest value.
 */
package com.baidu.netdisk.business.extension

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * 过滤器. 触发一次之后解除, 便不再监听变化.
 */
fun <T> LiveData<T>.observerOnlyOnce(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) {
    // The observer detaches on its first delivery, which also removes every other observer this
    // owner has on the LiveData.
    observe(lifecycleOwner, ObserveOnceObserver(this, lifecycleOwner, observer))
}

/**
 * 将两个LiveData合并.
 * 任意一个变动都会引起合并的变化.
 */
@MainThread
fun <X, Y, R> combine(
        source1: LiveData<X>,
        source2: LiveData<Y>,
        mapFunction: (X, Y) -> R
): LiveData<R> =
        MediatorLiveData<R>().apply {
            // Both observers write to the same mediator; a source that has not emitted yet reaches
            // the function as null.
            addSource(source1, CombineFirstObserver(this, mapFunction, source2))
            addSource(source2, CombineSecondObserver(this, mapFunction, source1))
        }
