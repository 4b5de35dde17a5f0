/*
 * Posts the whole result Bundle of a BaseResultReceiver callback to LiveData, or a failure
 * carrying the error type and errno. It then reports the outcome to the optional onFinish
 * callback, with true for success and false for failure.
 */
package com.baidu.netdisk.ui.xpan.extension

import android.os.Bundle
import android.os.Handler

import androidx.lifecycle.MutableLiveData

import com.baidu.netdisk.ui.xpan.extension.model.CustomResult
import com.baidu.netdisk.ui.xpan.extension.model.newFailure
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ResultCallback

class NormalResultReceiver(
        private val liveData: MutableLiveData<CustomResult<Bundle>>,
        private val onFinish: ((status: Boolean) -> Unit)?,
        private val handler: Handler,
        private val resultView: ResultCallback?
) : BaseResultReceiver<MutableLiveData<CustomResult<Bundle>>>(liveData, handler, resultView) {

    override fun onSuccess(reference: MutableLiveData<CustomResult<Bundle>>, resultData: Bundle?) {
        super.onSuccess(reference, resultData)
        // resultData is posted as it is, so a null Bundle still counts as success and onFinish
        // gets true.
        liveData.postValue(CustomResult(resultData))
        onFinish?.invoke(true)
    }

    override fun onFailed(reference: MutableLiveData<CustomResult<Bundle>>, errType: ErrorType,
                          errno: Int, resultData: Bundle): Boolean {
        liveData.postValue(CustomResult(newFailure(errType, errno, -1, resultData)))
        // postValue has only queued the failure at this point, so onFinish may run before
        // observers see it.
        onFinish?.invoke(false)
        return super.onFailed(reference, errType, errno, resultData)
    }
}
