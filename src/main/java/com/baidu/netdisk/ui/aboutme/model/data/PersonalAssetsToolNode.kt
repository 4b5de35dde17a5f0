package com.baidu.netdisk.ui.aboutme.model.data

import android.os.Parcelable
import com.baidu.netdisk.autodata.Column
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Tool entry of the personal assets page, parsed from JSON and stored as a database row.
 */
@Parcelize
data class PersonalAssetsToolNode(

    @Column("node_key")
    @SerializedName("node_key")
    val nodeKey :String,

    @Column("node_name")
    @SerializedName("node_name")
    val nodeName :String,

    @Column("protocol")
    @SerializedName("protocol")
    val protocol :String,

    @Column(value = "cfg_version",defaultValue = "0")
    @SerializedName("cfg_version")
    val version :Int = 0,

    @Column("red_dot_corner_disappear_type")
    @SerializedName("red_dot_corner_disappear_type")
    val redDotDisappearType :Int?,

    @Column("red_dot_corner_type")
    @SerializedName("red_dot_corner_type")
    val redDotType:Int?,

    @Column("red_dot_corner_text")
    @SerializedName("red_dot_corner_text")
    val redDotText :String?,

    @Column("red_dot_corner_start_time")
    @SerializedName("red_dot_corner_start_time")
    val redDotStartTime :Long?,

    @Column("red_dot_corner_end_time")
    @SerializedName("red_dot_corner_end_time")
    val redDotCornerEndTime :Long?,

    @Column("icon_dark_url")
    @SerializedName("icon_dark_url")
    val iconDarkUrl :String?,

    @Column("icon_url")
    @SerializedName("icon_url")
    val iconUrl :String,
    @Column(value = "_id")
    val id :Int
):Parcelable
