/*
 * Pairs a template name with a Content payload, each nullable when absent from the JSON Gson
 * reads.
 */
package com.baidu.netdisk.videofeed.detail.repository.server

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ListItem(
    @SerializedName("tplName")
    val tplName: String?,
    @SerializedName("content")
    val content: Content?
) : Parcelable
