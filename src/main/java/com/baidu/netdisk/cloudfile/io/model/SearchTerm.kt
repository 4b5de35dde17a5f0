package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 搜索推荐关键词
 *
 */
@Parcelize
data class SearchTerm(
    @SerializedName("source")
    val source: String,
    @SerializedName("term")
    val term: String,
    @SerializedName("weight")
    val weight: Int
) : Parcelable
