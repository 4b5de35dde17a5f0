package com.baidu.netdisk.ui.aboutme.model.data

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * "我的"页面-更多管理版本接口响应
 */
class MySettingsConfigResponse(

        @SerializedName("my_settings")
        val settingsList: List<SettingsToolNode>

): BaseResponse() {

}
