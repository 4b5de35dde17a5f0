/*
 * Gson response model that reads the "discount_info" object into a nullable DiscountData alongside
 * BaseResponse's fields.
 */
package com.baidu.netdisk.businessplatform.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Callers must check data for null, since the field is nullable.
 */
data class DiscountDataResponse(
    @SerializedName("discount_info")
    val data: DiscountData?,
) : BaseResponse()
