/*
 * Feeds a BaseResultReceiver callback into a LiveData that holds an Int result. On success it
 * reads the integer under the RESULT key. On failure it posts a failure that carries the error
 * type and errno. Values go out through postValue, so observers get them on the main thread from
 * whatever thread the callback runs on.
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

class IntResultReceiver(private val liveData: MutableLiveData<CustomResult<Int>>,
                        private val handler: Handler,
                        private val resultView: ResultCallback?
) : BaseResultReceiver<MutableLiveData<CustomResult<Int>>>(liveData, handler, resultView) {

    override fun onSuccess(reference: MutableLiveData<CustomResult<Int>>, resultData: Bundle?) {
        super.onSuccess(reference, resultData)
        // getInt returns 0 when the key is absent, so result is null only when the Bundle itself
        // is null. A missing key therefore posts 0, not a failure.
        val result = resultData?.getInt("com.baidu.netdisk.RESULT")
        if (result != null) {
            liveData.postValue(CustomResult(result))
        } else {
            // A null Bundle becomes a failure with no error type, errno -1 and no data.
            liveData.postValue(CustomResult(newFailure(null, -1, -1, null)))
        }
    }

    override fun onFailed(reference: MutableLiveData<CustomResult<Int>>, errType: ErrorType,
                          errno: Int, resultData: Bundle): Boolean {
        liveData.postValue(CustomResult(newFailure(errType, errno, -1, resultData)))
        // The failure is posted before the base handler runs, and the base handler's Boolean is
        // passed back unchanged.
        return super.onFailed(reference, errType, errno, resultData)
    }
}
