package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 搜索推荐词接口返回
 *
 */
@Parcelize
data class SearchTermResponse(
    @SerializedName("terms")
    val terms: ArrayList<SearchTerm>
) : BaseResponse(), Parcelable
