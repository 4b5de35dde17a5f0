/*
 * Models a share response, where Gson maps the JSON keys "shareinfo" and "docinfo" onto the two
 * read-only fields.
 */
package com.baidu.netdisk.wpfile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates Parcelable code so the object can be passed between Android components.
 */
@Parcelize
data class ShareData(
    @SerializedName("shareinfo")
    val shareInfo: ShareInfo?,
    @SerializedName("docinfo")
    val docInfo: DocInfo?,
    var avatarUrl: String?,
    var userName: String?,
    var intro: String?,
    var errno: Int = 0
): Parcelable
