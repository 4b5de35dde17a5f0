package com.baidu.netdisk.account.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 前一个产品信息响应结果
 *
 */
class PreProductResponse(@SerializedName("previous_product")
                         val preProduct: PreProduct?) : BaseResponse()
