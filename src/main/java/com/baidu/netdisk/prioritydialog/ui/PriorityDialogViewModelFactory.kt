/*
 * Builds a PriorityDialogViewModel for any requested class, passing the repository, owner and an
 * empty MutableLiveData placeholder; the unchecked cast assumes that class was requested.
 */
package com.baidu.netdisk.prioritydialog.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class PriorityDialogViewModelFactory(private val repository: PriorityDialogRepository, private val lifecycleOwner: LifecycleOwner): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return  PriorityDialogViewModel(lifecycleOwner, repository, MutableLiveData()) as T
    }
}
