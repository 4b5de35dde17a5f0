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
