/*
 * Gson model of an order reply. Since every field has a default, a field missing from the JSON
 * stays 0 or null.
 */
package com.baidu.netdisk.businessplatform.viporder.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

data class GetOrderResponse(
    @SerializedName("purchase")
    val purchaseInfo: Map<String, String>? = null,

    @SerializedName("error_code")
    val errorCode: Int = 0,

    @SerializedName("error_msg")
    val errorMsg: String? = null,

    @SerializedName("netdisk_pay_channel")
    val payChannel: Int = 0
) : BaseResponse(), NoProguard
