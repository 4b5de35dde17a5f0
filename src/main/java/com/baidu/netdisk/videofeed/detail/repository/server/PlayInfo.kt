/*
 * Holds the play data read from server JSON (H.265 and H.264 stream lists and a default clarity)
 * in a Parcelable form, and mapToPlayInfoItem converts it into the PlayInfoItem model.
 */
package com.baidu.netdisk.videofeed.detail.repository.server

import android.os.Parcelable
import com.baidu.netdisk.videofeed.detail.data.model.PlayInfoItem
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlayInfo(
    @SerializedName("h265")
    val h265: List<H265Item?>?,
    @SerializedName("h264")
    val h264: List<H264Item?>?,
    @SerializedName("default_clarity")
    val defaultClarity: DefaultClarity?
) : Parcelable {
    internal fun mapToPlayInfoItem(): PlayInfoItem {
        val defaultClarityInfo = defaultClarity?.mapToDefaultClarityInfo()
        // Null entries are dropped, so [a, null] gives one item. A missing list stays null and
        // does not become an empty list.
        val h265List = h265?.mapNotNull { it?.mapToPlayUrlInfo() }
        val h264List = h264?.mapNotNull { it?.mapToPlayUrlInfo() }

        return PlayInfoItem(defaultClarityInfo, h265List, h264List)
    }
}
