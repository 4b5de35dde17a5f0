package com.baidu.netdisk.kotlin.service

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * 把 service 经 ResultReceiver 发回的结果转为 LiveData<Result<T>>，结果数据由 getData 从 Bundle 中取出
 */
abstract class LiveResultReceiver<T> : ResultReceiver(Handler(Looper.getMainLooper())) {

    private val liveData = MutableLiveData<Result<T>>()

    fun asLiveData(): LiveData<Result<T>> = liveData

    abstract fun getData(resultData: Bundle): T?

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        val data = resultData ?: Bundle.EMPTY
        liveData.value = when (resultCode) {
            Extra.SUCCESS -> Result.Success(getData(data))
            Extra.OPERATING -> Result.Operating(getData(data))
            else -> when {
                data.getBoolean(Extra.ERROR_NETWORK) -> Result.NetworkError(data)
                data.get(Extra.ERROR) is Int ->
                    Result.ServerError(data.getInt(Extra.ERROR), data.getString(Extra.ERROR_MESSAGE), data)
                else -> Result.UnknownError(data)
            }
        }
    }
}
