/*
 * Observer for the first source of a combined LiveData: each new value is paired with the other
 * source's current value, and the function's result is written into the mediator.
 */
package com.baidu.netdisk.business.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * 当有一个值发生变化时，将两个值合并在一起，合并后的值更新到mediator.value中
 */
class CombineFirstObserver<X, Y, R>(
        private val mediator: MediatorLiveData<R>,
        private val function: (X, Y) -> R,
        private val other: LiveData<Y>
) : Observer<X> {
    override fun onChanged(t: X) {
        // The cast to the generic Y is unchecked, so if the other source has no value yet, the
        // function receives null.
        mediator.value = function(t, other.value as Y)
    }
}
