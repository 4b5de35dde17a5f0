/*
 * Holds a user's storage quota as four amounts, which Gson fills from the JSON keys named in each
 * field's annotation; the paid and other amounts may be null.
 */
package com.baidu.netdisk.businessplatform.io.model.quota

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the Parcel write and read code, so instances can be passed in a Bundle.
 */
@Parcelize
data class UserQuotaInfo(
    // Gift capacity
    @SerializedName("free")
    val freeSize: Long,
    // Paid capacity
    @SerializedName("paid")
    val paidSize: Long?,
    // Capacity by level
    @SerializedName("viplevel")
    val growthLevelSize: Long,
    // Other capacity
    @SerializedName("other")
    val otherSize: Long?,
) : Parcelable
