/*
 * Carries the share url, title, image and summary parsed from server JSON keys in a Parcelable
 * form, and copies them into a ShareInfoItem.
 */
package com.baidu.netdisk.videofeed.detail.repository.server

import android.os.Parcelable
import com.baidu.netdisk.videofeed.detail.data.model.ShareInfoItem
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShareInfo(
    @SerializedName("url")
    val url: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("summary")
    val summary: String?
) : Parcelable {
    fun mapToShareInfoItem(): ShareInfoItem {
        // Null fields pass through unchanged. The arguments are positional, so their order must
        // match ShareInfoItem's constructor.
        return ShareInfoItem(url, title, image, summary)
    }
}
