package com.baidu.netdisk.businessplatform.io.model

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * 引导弹窗配置响应
 */
data class GuideConfigResponse(@SerializedName("config") val config: GuideConfig?) : BaseResponse()
