/*
 * Adapts the SDK's GetOpenBdussCallback to the app's OpenBdussCallback. Each SDK event (start,
 * success, failure, finish) is logged under OpenBdussManager.TAG and passed on to the wrapped
 * callback. Results are converted with toJson first. OpenBdussManager creates one wrapper per
 * request.
 */
package com.baidu.netdisk.openbduss

import com.baidu.netdisk.account.external.OpenBdussCallback
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.sapi2.callback.GetOpenBdussCallback
import com.baidu.sapi2.result.OpenBdussResult

/**
 * 转化Callback的包装类
 */
internal class OpenBdussCallbackWrapper(private val callback: OpenBdussCallback) : GetOpenBdussCallback() {

    override fun onFailure(sapiResult: OpenBdussResult?) {
        handleFailure(sapiResult)
    }

    override fun onSuccess(result: OpenBdussResult?) {
        handleSuccess(result)
    }

    fun handleSuccess(result: OpenBdussResult?) {
        DebugLog.d(OpenBdussManager.TAG, "onSuccess")
        // A null result passes null on to openBdussLoadSuccess instead of throwing.
        callback.openBdussLoadSuccess(result?.toJson())
    }

    override fun onFinish() {
        DebugLog.d(OpenBdussManager.TAG, "onFinish")
        callback.openBdussLoadFinish()
    }

    fun handleFailure(openBdussResult: OpenBdussResult?) {
        // The log line calls toJson, and the callback below calls it again.
        DebugLog.d(OpenBdussManager.TAG, "onFailure：" + openBdussResult?.toJson()?.toString())
        callback.openBdussLoadFailure(openBdussResult?.toJson())
    }

    override fun onStart() {
        DebugLog.d(OpenBdussManager.TAG, "onStart")
        callback.openBdussLoadStart()
    }

}
