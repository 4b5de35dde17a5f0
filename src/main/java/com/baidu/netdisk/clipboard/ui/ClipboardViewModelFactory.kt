/*
 * Ignores the requested class and always builds a ClipboardViewModel from the stored owner and
 * repository, so it should only be asked for ClipboardViewModel.
 */
package com.baidu.netdisk.clipboard.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ClipboardViewModelFactory(
    val repository: ClipboardRepository,
    val lifecycleOwner: LifecycleOwner
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ClipboardViewModel(lifecycleOwner, repository) as T
    }
}
