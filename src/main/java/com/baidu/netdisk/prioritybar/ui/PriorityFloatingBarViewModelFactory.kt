/*
 * Builds the view model from the stored repository and lifecycle owner plus a fresh
 * MutableLiveData, whatever class is requested.
 */
package com.baidu.netdisk.prioritybar.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.baidu.netdisk.prioritybar.model.PriorityBarInfo

class PriorityFloatingBarViewModelFactory constructor (
    val repository: PriorityBarRepository, val lifecycleOwner: LifecycleOwner
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every call makes a new instance with its own empty MutableLiveData, so separate
        // instances never share a published bar.
        return PriorityFloatingBarViewModel(lifecycleOwner,
            repository, MutableLiveData<PriorityBarInfo>()) as T
    }
}
