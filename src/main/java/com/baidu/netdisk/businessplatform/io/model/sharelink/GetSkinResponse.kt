/*
 * Gson maps the response's "data" object to skinInfo, which stays null when that field is absent.
 */
package com.baidu.netdisk.businessplatform.io.model.sharelink

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetSkinResponse : BaseResponse(){

    @SerializedName("data")
    val skinInfo: SkinInfo? = null
}
