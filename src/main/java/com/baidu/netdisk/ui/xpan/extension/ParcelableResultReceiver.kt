/*
 * Does the same job as the Int receiver for any Parcelable type. On success it unpacks the
 * Parcelable stored under the RESULT key and posts it to the LiveData. On failure it posts a
 * failure built from the error type and errno, then lets the base class handle the error.
 */
package com.baidu.netdisk.ui.xpan.extension

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData

import com.baidu.netdisk.ui.xpan.extension.model.CustomResult
import com.baidu.netdisk.ui.xpan.extension.model.newFailure
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ResultCallback

class ParcelableResultReceiver<T : Parcelable>(private val liveData: MutableLiveData<CustomResult<T>>,
                                   private val handler: Handler,
                                   private val resultView: ResultCallback?
) : BaseResultReceiver<MutableLiveData<CustomResult<T>>>(liveData, handler, resultView) {

    override fun onSuccess(reference: MutableLiveData<CustomResult<T>>, resultData: Bundle?) {
        super.onSuccess(reference, resultData)
        // getParcelable gives null both for a null Bundle and for a missing key. Unlike with
        // getInt, an absent value here becomes a failure with errno -1.
        val result = resultData?.getParcelable<T>("com.baidu.netdisk.RESULT")
        if (result != null) {
            liveData.postValue(CustomResult(result))
        } else {
            liveData.postValue(CustomResult(newFailure(null, -1, -1, null)))
        }
    }

    override fun onFailed(reference: MutableLiveData<CustomResult<T>>, errType: ErrorType, errno: Int, resultData: Bundle): Boolean {
        liveData.postValue(CustomResult(newFailure(
                errType, errno, -1, resultData
        )))
        // The base handling runs after the failure is posted, and its return value is what the
        // caller gets.
        return super.onFailed(reference, errType, errno, resultData)
    }
}
