/*
 * A contract for handling item clicks and check changes, and for supplying a ViewModel.
 */
package com.baidu.netdisk.kernel.architecture.adapter

import androidx.lifecycle.ViewModel

interface IAdapterCallback<T> {
    fun onItemClick(item: T)

    fun setChecked(item: T, isChecked: Boolean)

    fun getViewModel(): ViewModel
}
