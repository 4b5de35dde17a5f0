/*
 * Holds the dialog live data for one activity; each fetch takes a new LiveData from the repository
 * and keeps it, so hasActiveObservers reports on it.
 */
package com.baidu.netdisk.prioritydialog.ui

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo

class PriorityDialogViewModel(private val lifecycleOwner: LifecycleOwner, private val repository: PriorityDialogRepository, private var priorityDialogLiveData: LiveData<ArrayList<PriorityDialogInfo>?>): BaseViewModel() {

    fun hasActiveObservers(): Boolean {
        return priorityDialogLiveData.hasActiveObservers()
    }

    @MainThread
    fun fetchPriorityDialogData(): LiveData<ArrayList<PriorityDialogInfo>?> {
        // Replaces the constructor's live data, so before any fetch hasActiveObservers checks that
        // placeholder.
        priorityDialogLiveData = repository.fetchPriorityDialogData(lifecycleOwner)
        return priorityDialogLiveData
    }
}
