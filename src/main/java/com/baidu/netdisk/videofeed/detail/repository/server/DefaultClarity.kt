/*
 * Gson-parsed default clarity strings for the h264 and h265 codecs, Parcelable, with a mapper that
 * copies them into DefaultClarityInfo.
 */
package com.baidu.netdisk.videofeed.detail.repository.server

import android.os.Parcelable
import com.baidu.netdisk.videofeed.detail.data.model.DefaultClarityInfo
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DefaultClarity(
    @SerializedName("h264")
    val h264: String?,
    @SerializedName("h265")
    val h265: String?
) : Parcelable {
    /**
     * Copies both values unchanged, nulls included; nothing is validated or defaulted.
     */
    fun mapToDefaultClarityInfo(): DefaultClarityInfo {
        return DefaultClarityInfo(
            h264 = h264,
            h265 = h265
        )
    }
}
