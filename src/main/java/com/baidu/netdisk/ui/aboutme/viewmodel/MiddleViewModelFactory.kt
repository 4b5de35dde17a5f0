/*
 * Builds a MiddleViewModel from the stored repository and lifecycle owner whatever class is
 * requested, so the unchecked cast holds only when callers ask for MiddleViewModel.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MiddleViewModelFactory constructor(
        val repository: MiddleListRepository,
        val lifecycleOwner: LifecycleOwner
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = MiddleViewModel(repository, lifecycleOwner) as T

}
