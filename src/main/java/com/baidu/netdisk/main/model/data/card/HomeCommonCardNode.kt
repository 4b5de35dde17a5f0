/*
 * Describes one home common card entry read by Gson from JSON and passable in a Parcel.
 */
package com.baidu.netdisk.main.model.data.card

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * As a data class, two nodes are equal only when version, id and content string all match.
 */
@Parcelize
data class HomeCommonCardNode(
    @SerializedName("cfg_version") val version: Int,
    @SerializedName("card_id") val id: Int,
    @SerializedName("home_common_card") val commonContent: String

): Parcelable
