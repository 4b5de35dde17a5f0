/*
 * Unwraps each emitted request Result into the target MutableLiveData: a Success writes its status
 * payload, while a failure or null result writes null.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.kotlin.service.Result
import com.baidu.netdisk.shareappeal.ShareAppealStatus

internal class ResultStatusObserver<T>(private val data: MutableLiveData<ShareAppealStatus?>) : Observer<T> {
    override fun onChanged(result: T?) {
        publishStatus(result as Result<ShareAppealStatus>?)
    }

    private fun publishStatus(result: Result<ShareAppealStatus>?) {
        if (result is Result.Success) {
            // Setting value directly works because LiveData delivers onChanged on the main thread.
            data.value = result.data
        } else {
            data.value = null
        }
    }
}
