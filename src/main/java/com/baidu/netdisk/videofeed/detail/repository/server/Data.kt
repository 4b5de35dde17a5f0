/*
 * Gson-parsed page of a server list response, Parcelable for passing between Android components.
 */
package com.baidu.netdisk.videofeed.detail.repository.server

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field and list item is nullable, so callers must null-check them.
 */
@Parcelize
data class Data(
    @SerializedName("list")
    val list: List<ListItem?>?,
    @SerializedName("has_more")
    val hasMore: Long?,
    @SerializedName("response_count")
    val responseCount: Long?
) : Parcelable
