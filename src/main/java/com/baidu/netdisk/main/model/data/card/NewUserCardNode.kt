/*
 * Parcelable record for a new-user card, read from JSON by Gson; Parcelize generates the parcel
 * code for all five constructor properties, none of which has a default.
 */
package com.baidu.netdisk.main.model.data.card

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewUserCardNode(
    @SerializedName("node_key")
    val nodeKey: String,

    @SerializedName("node_name")
    val nodeName: String,

    @SerializedName("cfg_version")
    val version: Int,

    @SerializedName("card_id")
    val id: Int,

    @SerializedName("new_user_card_introduction")
    val introduction: String
) : Parcelable
