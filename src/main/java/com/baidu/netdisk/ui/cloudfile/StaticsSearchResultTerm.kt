/*
 * JSON term_type lands in source and ct in num; Gson fills these by key, and @Parcelize generates
 * the Parcelable code.
 */
package com.baidu.netdisk.ui.cloudfile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StaticsSearchResultTerm(
    @SerializedName("term") val term: String,
    @SerializedName("term_type") val source: String,
    @SerializedName("ct") val num: Int     // 数量
) : Parcelable
