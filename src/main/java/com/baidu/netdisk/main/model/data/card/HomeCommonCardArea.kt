/*
 * Holds the list of home common card entries that Gson reads from the JSON key "cfg_list".
 */
package com.baidu.netdisk.main.model.data.card

import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcel code from the primary constructor, so only the list is written.
 */
@Parcelize
class HomeCommonCardArea(
    @SerializedName("cfg_list") val list: List<HomeCommonCardNode>
) : VersionedConfig(), Parcelable
