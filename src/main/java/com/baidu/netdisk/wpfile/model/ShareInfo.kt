/*
 * Holds a file's share-link details, read from JSON keys, in a form that can be passed between
 * Android components as a Parcel.
 */
package com.baidu.netdisk.wpfile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShareInfo(
    @SerializedName("is_author") val isAuthor: Int = 1,
    @SerializedName("pwd") var pwd: String? = null,
    @SerializedName("share_status") val shareStatus: Int? = null,
    @SerializedName("surl") val surl: String? = null,
    @SerializedName("doclink") val doclink: String? = null,
    @SerializedName("acl") val acl: List<Int>? = null,
    @SerializedName("is_docuser") val isDocUser: Int = 1,
    @SerializedName("expired_days") val expiredDays: Int? = null,
    @SerializedName("is_expired") val isExpired: Int? = null,
    @SerializedName("expired_time") val expireTime: Long = 0
) : Parcelable
