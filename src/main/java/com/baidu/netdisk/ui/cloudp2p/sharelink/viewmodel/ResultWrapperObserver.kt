/*
 * Wraps each emitted request Result into a ReportShareAppealResult so observers always receive a
 * value: Success becomes true with its status, while a failure or null result becomes false with
 * no status.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.kotlin.service.Result
import com.baidu.netdisk.shareappeal.ShareAppealStatus

internal class ResultWrapperObserver<T>(private val data: MutableLiveData<ReportShareAppealResult?>) : Observer<T> {
    override fun onChanged(t: T?) {
        publishResult(t as Result<ShareAppealStatus>?)
    }

    private fun publishResult(result: Result<ShareAppealStatus>?) {
        if(result is Result.Success) {
            data.value = ReportShareAppealResult(true, result.data)
        } else {
            data.value = ReportShareAppealResult(false, null)
        }
    }
}
