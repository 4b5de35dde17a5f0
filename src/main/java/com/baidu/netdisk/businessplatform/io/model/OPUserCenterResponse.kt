package com.baidu.netdisk.businessplatform.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * @description 活动列表返回
 */
class OPUserCenterResponse : BaseResponse() {

    /**
     * 数据
     */
    @SerializedName("data")
    val dataList: List<OPUserCenter>? = null
}
