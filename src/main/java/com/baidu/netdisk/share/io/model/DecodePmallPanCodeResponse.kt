/*
 * Wraps the decode reply. Its data object, a pdata and ptype string pair, lands in mData, which
 * stays null until set.
 */
package com.baidu.netdisk.share.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class DecodePmallPanCodeResponse : BaseResponse() {

    data class DataInfo(
        @SerializedName("pdata") val pData: String,
        @SerializedName("ptype") val pType: String)

    @SerializedName("data")
    var mData: DataInfo? = null
}
