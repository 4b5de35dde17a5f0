package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 搜索结果推荐文件的算法类型
 * @operatorId 推荐算法id
 * @weight 算法权重值，默认100
 * @description 算法描述
 * @isEnable 是否可用，默认为0
 */
@Parcelize
data class SearchRecognitionOperator(
        @SerializedName("operator_id")
        var operatorId: Int = 0,
        @SerializedName("weight")
        var weight: Int = 100,
        @SerializedName("description")
        var description: String = "",
        @SerializedName("is_enable")
        var isEnable: Int = 0
) : BaseResponse(), Parcelable
