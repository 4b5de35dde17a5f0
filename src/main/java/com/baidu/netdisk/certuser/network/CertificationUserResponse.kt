/*
 * Gson response wrapper whose data field holds the certification payload.
 */
package com.baidu.netdisk.certuser.network

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CertificationUserResponse(
        @SerializedName("data") val data: CertificationUserData
) : BaseResponse()
