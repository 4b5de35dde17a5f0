/*
 * ViewModel that fetches clipboard data from ClipboardRepository for its lifecycle owner and keeps
 * the latest LiveData, so callers can check it for active observers.
 */
package com.baidu.netdisk.clipboard.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.baidu.netdisk.clipboard.module.ClipboardItem
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel

/**
 * 剪切板内容获取 [ViewModel], 关联 [ClipboardRepository]
 */
internal class ClipboardViewModel(
    private var lifecycleOwner: LifecycleOwner,
    private var repository: ClipboardRepository,
) : BaseViewModel() {

    /**
     * Null until fetchClipboard runs, so hasActiveObservers returns false before the first fetch;
     * each fetch replaces it.
     */
    private var clipboardLiveData: LiveData<ClipboardItem?>? = null

    /**
     * 是否包含活动状态的观察者
     */
    fun hasActiveObservers() = clipboardLiveData?.hasActiveObservers() ?: false

    /**
     * 获取剪切板内容
     */
    fun fetchClipboard(): LiveData<ClipboardItem?> =
        repository.fetchClipboardData(lifecycleOwner).also {
            clipboardLiveData = it
        }
}
