/*
 * Picks the receiver by the LiveData's element type: Parcelable, whole Bundle or Int. Each is
 * returned as a plain ResultReceiver to hand to whatever runs the request.
 */
package com.baidu.netdisk.ui.xpan.extension

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.ResultReceiver

import androidx.lifecycle.MutableLiveData

import com.baidu.netdisk.ui.xpan.extension.model.CustomResult
import com.baidu.netdisk.util.receiver.ResultCallback

/**
 * 把 LiveData 包装成 ResultReceiver，收到的结果通过 postValue 发布
 */

fun <T : Parcelable> MutableLiveData<CustomResult<T>>.asResultReceiver(
        handler: Handler,
        resultView: ResultCallback?
): ResultReceiver = ParcelableResultReceiver(this, handler, resultView)

/**
 * Only the Bundle variant takes onFinish. It defaults to null, so no completion callback runs
 * unless one is passed.
 */
fun MutableLiveData<CustomResult<Bundle>>.asNormalResultReceiver(
        handler: Handler,
        resultView: ResultCallback?,
        onFinish: ((status: Boolean) -> Unit)? = null
): ResultReceiver = NormalResultReceiver(this, onFinish, handler, resultView)

/**
 * A missing RESULT key reaches this LiveData as 0, not as a failure.
 */
fun MutableLiveData<CustomResult<Int>>.asIntResultReceiver(
        handler: Handler,
        resultView: ResultCallback?
): ResultReceiver = IntResultReceiver(this, handler, resultView)
