package com.baidu.netdisk.platform.extension

import android.os.ResultReceiver
import com.baidu.netdisk.ResultUtils
import com.baidu.netdisk.kotlin.extension.fp.Either

/**
 * 向 ResultReceiver 回报一个错误（ErrorResults 的 key 与错误码），与 ResultUtils.sendResult 的 Left 相同
 */
object ErrorReporter {

    fun sendError(resultReceiver: ResultReceiver?, key: String, errorCode: Int) {
        ResultUtils.sendResult<Any?>(resultReceiver, Either.Left(key to errorCode))
    }

    fun sendErrorResult(resultReceiver: ResultReceiver?, key: String, errorCode: Int) {
        sendError(resultReceiver, key, errorCode)
    }
}
