/*
 * Holds the like, degrade and collect counts and flags from a server response, each nullable
 * because Gson leaves fields absent from the JSON as null. Parcelize lets it pass between Android
 * components.
 */
package com.baidu.netdisk.videofeed.detail.repository.server

import android.os.Parcelable
import com.baidu.netdisk.videofeed.detail.data.model.InteractiveInfoItem
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InteractionInfo(
    @SerializedName("like_num")
    val likeNum: Long?,
    @SerializedName("is_like")
    val isLike: Boolean?,
    @SerializedName("degrade_num")
    val degradeNum: Int?,
    @SerializedName("is_degrade")
    val isDegrade: Boolean?,
    @SerializedName("collect_num")
    val collectNum: Int?,
    @SerializedName("is_collect")
    val isCollect: Boolean?
) : Parcelable {

    fun mapToInteractiveInfoItem(): InteractiveInfoItem {
        // Each missing value becomes zero or false, so a response without "like_num" gives a like
        // count of 0L.
        return InteractiveInfoItem(
            likeNum ?: 0L,
            isLike ?: false,
            degradeNum ?: 0,
            isDegrade ?: false,
            collectNum ?: 0,
            isCollect ?: false
        )
    }
}
