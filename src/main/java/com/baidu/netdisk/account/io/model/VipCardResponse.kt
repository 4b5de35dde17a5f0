/*
 * Response model extending BaseResponse that pairs two IdentityInfo objects read from the vip and
 * svip keys.
 */
package com.baidu.netdisk.account.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class VipCardResponse(
        @SerializedName("vip") val vipInfo: IdentityInfo,
        @SerializedName("svip") val svipInfo: IdentityInfo
) : BaseResponse()
