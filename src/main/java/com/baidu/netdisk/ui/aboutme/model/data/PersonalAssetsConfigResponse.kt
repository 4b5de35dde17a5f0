package com.baidu.netdisk.ui.aboutme.model.data

import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * "我的"页面-个人资产版本接口响应
 */
class PersonalAssetsConfigResponse (

        @SerializedName("my_personal_assets")
        val personalAssetsList: List<PersonalAssetsToolNode>

): BaseResponse() {

}
