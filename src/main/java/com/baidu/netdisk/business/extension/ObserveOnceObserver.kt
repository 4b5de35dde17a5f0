/*
 * Observer that detaches on its first delivery and then runs the callback once.
 */
package com.baidu.netdisk.business.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 过滤器. 触发一次之后解除, 便不再监听变化.
 */
class ObserveOnceObserver<T>(
        private val data: LiveData<T>,
        private val owner: LifecycleOwner,
        private val function : (T) -> Unit
): Observer<T>{
    override fun onChanged(t: T) {
        // Removal runs before the callback, so a value set inside the callback is not delivered to
        // this observer again.
        data.removeObservers(owner)
        function(t)
    }
}
