/*
 * Carries the quota parsed from the response's size object, together with the members it inherits
 * from ErrorResponse.
 */
package com.baidu.netdisk.businessplatform.io.model.quota

import com.baidu.netdisk.businessplatform.io.model.ErrorResponse
import com.google.gson.annotations.SerializedName

data class UserQuotaResponse(
    @SerializedName("size")
    val info: UserQuotaInfo
) : ErrorResponse()
