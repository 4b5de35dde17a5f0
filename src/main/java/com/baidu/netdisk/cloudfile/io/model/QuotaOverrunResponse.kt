/*
 * Holds a quota response that Gson fills from the total, used, cross and user keys; @Parcelize
 * generates the Parcelable code so instances can pass between Android components.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QuotaOverrunResponse(
    @SerializedName("total")
    val total: Long,
    @SerializedName("used")
    val used: Long,
    @SerializedName("cross")
    val cross: Cross?,
    @SerializedName("user")
    val user: User?
): BaseResponse(), Parcelable
