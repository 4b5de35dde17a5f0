/*
 * Gson maps hasmore, nextcursor, reset and data onto these properties. @Parcelize generates the
 * Parcel code from the primary constructor properties alone, so inherited BaseResponse state is
 * not parceled.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchDiffResponse(
        @field:SerializedName("hasmore")
        var hasMore: Boolean,

        @field:SerializedName("nextcursor")
        var cursor: String,

        @field:SerializedName("reset")
        var reset: Boolean,

        @field:SerializedName("data")
        var data: ArrayList<SearchRecognition>
) : BaseResponse(), Parcelable
