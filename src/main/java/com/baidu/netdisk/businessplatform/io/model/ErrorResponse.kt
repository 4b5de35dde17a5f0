/*
 * Reads error_code and error_msg from a JSON reply; it is open so other reply models can extend
 * it.
 */
package com.baidu.netdisk.businessplatform.io.model

import com.baidu.netdisk.kotlin.service.ErrorCode
import com.baidu.netdisk.kotlin.service.ErrorMessage
import com.google.gson.annotations.SerializedName

open class ErrorResponse {

    @SerializedName("error_code")
    @ErrorCode(noError = 0)
    val errorCode = 0

    @SerializedName("error_msg")
    @ErrorMessage
    val errorMsg: String? = null
}
