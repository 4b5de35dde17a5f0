/*
 * Turns the repository's live list of bars into one current bar for the UI.
 * fetchPriorityFloatingBarData, run on the main thread, gets a LiveData list from the repository
 * and observes it with the stored lifecycle owner. On each change the inner observer publishes the
 * first element, or a TYPE_EMPTY record for an empty list, to priorityLiveData for callers to
 * observe.
 */
package com.baidu.netdisk.prioritybar.ui

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.prioritybar.model.PriorityBarInfo
import com.baidu.netdisk.prioritybar.model.PriorityBarType

@Tag("PriorityFloatingBarViewModel")
class PriorityFloatingBarViewModel constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val repository: PriorityBarRepository,
    val priorityLiveData: MutableLiveData<PriorityBarInfo>
) : BaseViewModel() {

    /**
     * Kept so observers on this source can be removed later; null until the first fetch.
     */
    private var floatingBarData: LiveData<ArrayList<PriorityBarInfo>?>? = null

    private inner class DataObserver : Observer<ArrayList<PriorityBarInfo>?> {
        override fun onChanged(data: ArrayList<PriorityBarInfo>?) {
            onDataChanged(data)
        }

        private fun onDataChanged(data: ArrayList<PriorityBarInfo>?) {
            "fetchPriorityFloatingBarData lifecycleOwner -> $lifecycleOwner data -> $data".d()

            // A null list publishes nothing, so observers keep the last bar they saw.
            data?.let {
                if (data.isEmpty()) {
                    // An empty list still publishes a value, letting observers tell "no bar" apart
                    // from "nothing loaded yet".
                    priorityLiveData.value = PriorityBarInfo(type = PriorityBarType.TYPE_EMPTY,
                        content = "", priority = PriorityBarType.TYPE_EMPTY)
                } else {
                    // Only the first element is shown, so whichever bar comes first in the list
                    // wins.
                    priorityLiveData.value = data[0]
                }
            }

        }
    }

    @MainThread
    fun fetchPriorityFloatingBarData() {
        floatingBarData = repository.fetchPriorityBars(lifecycleOwner)
        floatingBarData?.observe(lifecycleOwner, DataObserver())
    }

    @MainThread
    private fun closePriorityFloatingBarData() {
        "closePriorityFloatingBarData lifecycleOwner -> $lifecycleOwner".d()
        // Removes every observer this owner registered on both the source list and the published
        // bar.
        floatingBarData?.removeObservers(lifecycleOwner)
        priorityLiveData.removeObservers(lifecycleOwner)
    }
}
