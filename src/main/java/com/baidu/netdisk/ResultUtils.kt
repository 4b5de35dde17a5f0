/*
 * Runs a call so that any thrown error becomes an Either.Left key-and-code pair, then delivers an
 * Either to a ResultReceiver through the matching extension callback. safeCall maps every failure
 * to the server-error key: a RemoteException keeps its own code, a JSON parse error gives -105 and
 * anything else -104. sendResult routes Right to right, and routes Left by its key to serverWrong,
 * networkWrong or wrong.
 */
package com.baidu.netdisk

import android.os.ResultReceiver
import com.baidu.netdisk.ErrorResults.unwrap
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.service.extension.networkWrong
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.serverWrong
import com.baidu.netdisk.kotlin.service.extension.wrong
import com.baidu.netdisk.network.exception.RemoteException
import com.google.gson.JsonParseException

object ResultUtils {

    private const val ERROR_CODE_FALLBACK = -103

    private const val UNKNOWN_ERROR_CODE = -104

    private const val PARSE_ERROR_CODE = -105

    /**
     *
     * 根据结果向ResultReceiver发送相应的回调事件
     *
     * 成功或网络出错或后台未知出错
     *
     * @param resultReceiver 接收者
     * @param result 结果
     *
     */
    fun <T> sendResult(
        resultReceiver: ResultReceiver?,
        result: Either<Pair<String, Int>, T>
    ) {
        // A null receiver means nobody is listening, so the result is dropped.
        if (resultReceiver == null) return

        when (result) {
            is Either.Right -> resultReceiver.right(result.value)
            is Either.Left -> when (result.value.first) {
                // A Left whose key is none of these three sends nothing.
                ErrorResults.SERVER_ERROR_KEY -> {
                    resultReceiver.serverWrong(result.value.second)
                }
                ErrorResults.NETWORK_ERROR_KEY -> {
                    resultReceiver.networkWrong()
                }
                ErrorResults.COMMON_ERROR_KEY -> {
                    resultReceiver.wrong(result.value)
                }
            }
        }
    }

    /**
     *
     * 抽象后台网络请求的异常情况
     *
     */
    fun <T> safeCall(block: () -> T): Either<Pair<String, Int>, T> {
        // Every Throwable, errors included, is logged and caught here.
        val result: Either<Throwable, T> = try {
            block().success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }
        return when (result) {
            is Either.Right -> result.value.success()

            is Either.Left -> result.value.let {
                // For example, a RemoteException with errorCode 7 yields Left(server_error_key to
                // 7), and a JsonParseException yields Left(server_error_key to -105).
                val error = when (it) {
                    is RemoteException -> ErrorResults.serverError(it.errorCode).unwrap()
                    is JsonParseException -> ErrorResults.serverError(PARSE_ERROR_CODE).unwrap()
                    else -> ErrorResults.serverError(UNKNOWN_ERROR_CODE).unwrap()
                }
                Either.Left(error)
            }
        }
    }
}
