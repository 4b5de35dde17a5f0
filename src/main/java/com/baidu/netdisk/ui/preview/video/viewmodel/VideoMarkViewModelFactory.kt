/*
 * Builds VideoMarkViewModel from the given lifecycle owner and router. modelClass is ignored, so
 * callers must request VideoMarkViewModel for the cast to hold.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoMarkViewModelFactory(private val lifecycleOwner: LifecycleOwner,private val useCaseRouter: UseCaseRouter<VideoMarkViewModel>) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VideoMarkViewModel(lifecycleOwner, useCaseRouter) as T
    }
}
