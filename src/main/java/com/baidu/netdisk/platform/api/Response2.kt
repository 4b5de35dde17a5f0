/*
 * Holds the common error fields of a JSON reply for Gson. errno is read from either "err_code" or
 * "errno", and the class is open for subclasses.
 */
package com.baidu.netdisk.platform.api

import com.google.gson.annotations.SerializedName

open class Response2 constructor(
    @SerializedName(value = "err_code", alternate = ["errno"]) open val errno: Int,
    @SerializedName("err_msg") open val errMsg: String?,
    @SerializedName(value = "request_id") open val requestId: String?
) {
    override fun toString() = "Response(errno=$errno, err_msg=$errMsg, requestId=$requestId)"
}
