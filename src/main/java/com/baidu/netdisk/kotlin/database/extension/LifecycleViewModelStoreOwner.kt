package com.baidu.netdisk.kotlin.database.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Exposes one owner through both interfaces; an owner that is not a ViewModelStoreOwner throws
 * ClassCastException only when the store is requested.
 */
class LifecycleViewModelStoreOwner constructor(
        private val owner: LifecycleOwner
) : LifecycleOwner, ViewModelStoreOwner {
    override fun getLifecycle(): Lifecycle = owner.lifecycle

    // The owner is expected to also be a ViewModelStoreOwner; checked on each call.
    override fun getViewModelStore(): ViewModelStore = (owner as ViewModelStoreOwner).viewModelStore
}
