/*
 * Looks up ViewModels by reified type, scoped either to the fragment or to its host activity, so
 * fragments of one activity can share an instance.
 */
package com.baidu.netdisk.business.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * fragment 关联的 ViewModel, 和fragment一样生命周期
 */
inline fun <reified T : ViewModel> Fragment.getViewModel(): T {
    val provider = ViewModelProvider(this)
    return provider.get(T::class.java)
}

/**
 * 获取activity 生命周期的 ViewModel
 */
inline fun <reified T : ViewModel> Fragment.getActivityViewModel(): T? {
    activity?.let {
        val provider = ViewModelProvider(it)
        return provider.get(T::class.java)
    }

    // The fragment has no activity when it is not attached, so callers get null.
    return null
}
