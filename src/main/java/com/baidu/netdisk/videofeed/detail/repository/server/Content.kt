/*
 * Describes one video item read from server JSON, where each SerializedName maps a snake_case JSON
 * key onto a property and Parcelize generates the Parcelable code so the item can be passed
 * between Android components.
 */
package com.baidu.netdisk.videofeed.detail.repository.server

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only id and vid are non-nullable; any other key missing from the payload leaves its property
 * null, so readers must check before use.
 */
@Parcelize
data class Content(
    @SerializedName("id")
    val id: String,
    @SerializedName("vid")
    val vid: String,
    @SerializedName("stype")
    val stype: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("poster")
    val poster: String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("interaction_info")
    val interactionInfo: InteractionInfo?,
    @SerializedName("gr_ext")
    val grExt: String?,
    @SerializedName("author_info")
    val authorInfo: AuthorInfo?,
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("play_info")
    val playInfo: PlayInfo?,
    @SerializedName("share_info")
    val shareInfo: ShareInfo?,
    @SerializedName("aspect_ratio")
    val aspectRatio: Int?
) : Parcelable
