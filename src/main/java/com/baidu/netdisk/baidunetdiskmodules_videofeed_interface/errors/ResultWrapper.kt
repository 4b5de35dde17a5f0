/*
 * Runs a block and returns an Either whose right side holds the block's value and whose left side
 * holds a key and code pair from ErrorHelper.serverError.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.errors

import com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.errors.ErrorHelper.toPair
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.network.exception.RemoteException
import com.google.gson.JsonParseException

/**
 * @Description: 范型返回处理.
 */
object ResultWrapper {

    const val ERROR_CODE_NETWORK = -103
    const val ERROR_CODE_COMMON = -104
    const val ERROR_CODE_PARSE = -105

    @JvmStatic
    @Deprecated(message = "", replaceWith = ReplaceWith("com.baidu.netdisk.lib.network:network"))
    fun <T> runCatchingEither(block: () -> T): Either<Pair<String, Int>, T> {
        // Every failure goes through serverError, so all keys start with "server_error_key_": a
        // RemoteException keeps its own errorCode and appends its message, a JsonParseException
        // gives ("server_error_key_", -105), and any other exception gives ("server_error_key_",
        // -104).
        return runCatching {
            success(block())
        }.onFailure {
            it.e()
        }.getOrElse {
            // The caught Throwable becomes the left side here, and the map below turns it into the
            // pair while passing the right side through unchanged.
            failure(it)
        }.map(
                { throwable: Throwable ->
                    when (throwable) {
                        is RemoteException -> ErrorHelper.serverError(throwable.errorCode, throwable.message)
                        is JsonParseException -> ErrorHelper.serverError(ERROR_CODE_PARSE)
                        else -> ErrorHelper.serverError(ERROR_CODE_COMMON)
                    }.toPair()
                },
                { it }
        )
    }
}
