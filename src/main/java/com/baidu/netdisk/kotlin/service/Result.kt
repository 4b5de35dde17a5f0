/*
 * Sealed outcome of a service operation: Success and Operating carry data, while the three error
 * cases leave data null and fill only error fields.
 */
package com.baidu.netdisk.kotlin.service

import android.os.Bundle

sealed class Result<T>(
        val data: T? = null,
        val errorNumber: Int? = null,
        val errorMessage: String? = null,
        val errorData: Bundle? = null) {

    class Success<T>(data: T?) : Result<T>(data)

    class Operating<T>(data: T?) : Result<T>(data)

    /**
     * The only subclass that sets errorNumber and errorMessage.
     */
    class ServerError<T>(
            number: Int?,
            message: String? = null,
            data: Bundle? = null) : Result<T>(errorNumber = number, errorMessage = message, errorData = data)

    class NetworkError<T>(data: Bundle? = null) : Result<T>(errorData = data)

    class UnknownError<T>(data: Bundle? = null) : Result<T>(errorData = data)
}
