package com.baidu.netdisk.ui.xpan.extension.model

import android.os.Bundle
import com.baidu.netdisk.util.receiver.ErrorType

/**
 * 是否为网络错误
 */
val CustomResult<*>?.isNetworkError: Boolean get() = this?.failureOrNull?.errorType == ErrorType.NETWORK_ERROR

/**
 * Both a null result and one without a failure give 0, so isErrorIn(0) is true for them.
 */
val CustomResult<*>?.errorCode: Int get() = this?.failureOrNull?.errorCode ?: 0

fun CustomResult<*>?.isErrorIn(vararg errors: Int): Boolean {
    return errorCode.let { errors.any { error -> error == it } }
}

fun newFailure(
    type: ErrorType?,
    errorCode: Int,
    eno: Int = errorCode,
    bundle: Bundle? = null
): CustomResult.CustomFailure {
    return CustomResult.CustomFailure(type, errorCode, eno, bundle)
}

/**
 * The result of a service call handed back through a ResultReceiver: either the value it
 * returned or a [CustomFailure] (built by [newFailure]).
 */
class CustomResult<out T>(private val result: Any?) {

    val isFailure: Boolean get() = result is CustomFailure

    val isSuccess: Boolean get() = !isFailure

    /**
     * The returned value; null for a failure.
     */
    @Suppress("UNCHECKED_CAST")
    val value: T? get() = if (isFailure) null else result as T?

    val failureOrNull: CustomFailure? get() = result as? CustomFailure

    /**
     * Why a call failed: the error type, the error code and errno, and the result bundle.
     */
    class CustomFailure(
        val errorType: ErrorType?,
        val errorCode: Int,
        val eno: Int,
        val bundle: Bundle?
    )
}
