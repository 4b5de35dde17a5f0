package com.baidu.netdisk.videofeed.detail.repository.server

import android.os.Parcelable
import com.baidu.netdisk.videofeed.detail.data.model.PlayUrlInfo
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One H265 play address of a feed video: its clarity key and url.
 */
@Parcelize
data class H265Item(
    @SerializedName("key")
    val key: String?,
    @SerializedName("url")
    val url: String?
) : Parcelable {
    fun mapToPlayUrlInfo(): PlayUrlInfo {
        return PlayUrlInfo(key, url)
    }
}
