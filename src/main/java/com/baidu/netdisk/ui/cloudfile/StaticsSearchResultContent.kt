/*
 * Holds one operator and its count, parsed by Gson and passed between Android components as a
 * Parcelable.
 */
package com.baidu.netdisk.ui.cloudfile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Gson fills num from the JSON key "ct", so renaming the field does not change parsing.
 */
@Parcelize
data class StaticsSearchResultContent(
        @SerializedName("operator")
        val operator:String,
        @SerializedName("ct")
        val num:Int
):Parcelable
