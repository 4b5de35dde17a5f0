/*
 * Builds failure values for Either, each a Left holding a pair of a string key and an integer
 * code, where the key tells network, common and server errors apart; callers take the pair back
 * out with toPair.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.errors

import com.baidu.netdisk.kotlin.extension.fp.Either

object ErrorHelper {

    //网络错误
    const val NETWORK_ERROR_KEY = "network_error_key"

    //统一错误
    const val COMMON_ERROR_KEY = "common_error_key"

    //服务端错误
    const val SERVER_ERROR_KEY = "server_error_key"

    @JvmStatic
    @Deprecated(message = "", replaceWith = ReplaceWith("com.baidu.netdisk.lib.network:network"))
    fun noOpFirst() { }

    @JvmStatic
    @Deprecated(message = "", replaceWith = ReplaceWith("com.baidu.netdisk.lib.network:network"))
    fun noOpSecond() { }

    /**
     * A single shared instance, so getNetworkError returns the same object on every call.
     */
    @JvmField
    val NETWORK_ERROR: Either.Left<Pair<String, Int>> = Either.Left((NETWORK_ERROR_KEY to 1))

    @JvmStatic
    fun getNetworkError() = NETWORK_ERROR

    @JvmStatic
    fun serverError(error: Int, msg: String? = ""): Either.Left<Pair<String, Int>> {
        // The message follows an underscore, so serverError(500, "busy") gives
        // ("server_error_key_busy", 500), while a null or default message leaves the key ending in
        // "server_error_key_".
        return Either.Left("${SERVER_ERROR_KEY}_${msg ?: ""}" to error)
    }

    @JvmStatic
    fun commonError(error: Int): Either.Left<Pair<String, Int>> {
        return Either.Left(COMMON_ERROR_KEY to error)
    }

    @JvmStatic
    fun Either.Left<Pair<String, Int>>.toPair(): Pair<String, Int> {
        return this.value
    }
}
