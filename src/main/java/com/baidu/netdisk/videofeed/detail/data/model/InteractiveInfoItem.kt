/*
 * Holds a video's like, degrade and collect counts with the current user's flag for each, read by
 * Gson from snake_case JSON keys and passable through a Parcel or Java serialization.
 */
package com.baidu.netdisk.videofeed.detail.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * Every property is a mutable var with a default, so counts and flags can be updated in place
 * after parsing.
 */
@Parcelize
data class InteractiveInfoItem(
        @SerializedName("like_num")
        var likeNum: Long = 0,

        @SerializedName("is_like")
        var isLike: Boolean = false,

        @SerializedName("degrade_num")
        var degradeNum: Int = 0,

        @SerializedName("is_degrade")
        var isDegrade: Boolean = false,

        @SerializedName("collect_num")
        var collectNum: Int = 0,

        @SerializedName("is_collect")
        var isCollect: Boolean = false
) : Parcelable, Serializable
