/*
 * Observer that forwards each LiveData value to the replaceable change lambda.
 */
package com.baidu.netdisk.platform.lifecycle

import androidx.lifecycle.Observer

class CursorLiveDataObserver<T> : Observer<T> {
    var change: (T) -> Unit = {}
    override fun onChanged(t: T) {
        change.invoke(t)
    }
}
