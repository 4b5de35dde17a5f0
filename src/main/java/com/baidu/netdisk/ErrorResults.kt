/*
 * Builds Either.Left errors as key-and-code pairs, which ResultUtils later dispatches on by key.
 */
package com.baidu.netdisk

import com.baidu.netdisk.kotlin.extension.fp.Either

/**
 * 生成error的辅助类
 */
object ErrorResults {

    const val NETWORK_ERROR_KEY = "network_error_key"
    const val COMMON_ERROR_KEY = "common_error_key"
    const val SERVER_ERROR_KEY = "server_error_key"

    /**
     * Network errors share one cached instance with code 1.
     */
    private val NETWORK_ERROR = Either.Left(NETWORK_ERROR_KEY to 1)

    fun networkError() = NETWORK_ERROR

    fun serverError(errorCode: Int) = Either.Left(SERVER_ERROR_KEY to errorCode)

    fun commonError(errorCode: Int) = Either.Left(COMMON_ERROR_KEY to errorCode)

    /**
     * Extension form, imported by ResultUtils, that takes the key-and-code pair back out of a
     * Left.
     */
    fun Either.Left<Pair<String, Int>>.unwrap() = value

    /** The same, called as ErrorResults.unwrap(left). */
    @JvmName("unwrapLeft")
    fun unwrap(left: Either.Left<Pair<String, Int>>) = left.value
}
