/*
 * Gson-mapped body of the speed feed reply, built on BaseResponse; every field is nullable, so a
 * key missing from the JSON leaves null.
 */
package com.baidu.netdisk.videofeed.detail.repository.server

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class ApiSpeedFeedResponse(
    @SerializedName("data")
    val data: Data?,
    @SerializedName("time")
    val time: Long?,
    @SerializedName("st")
    val st: Long?,
    @SerializedName("et")
    val et: Long?,
    @SerializedName("logid")
    val logid: String?
) : BaseResponse()
