package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 搜索推荐返回数据
 * @fsId 文件id
 * @isDelete 是否已删除
 * @recognitions 内容档案分析关键词
 * @operator 操作符
 */
@Parcelize
data class SearchRecognition(@SerializedName("fs_id")
                             var fsId: Long,
                             @SerializedName("isdelete")
                             var isDelete: Int,
                             @SerializedName("keywords")
                             var recognitions: String,
                             @SerializedName("operator")
                             var operator: Int) : BaseResponse(), Parcelable
