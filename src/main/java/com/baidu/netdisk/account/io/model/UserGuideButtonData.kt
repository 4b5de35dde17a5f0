/*
 * Holds a button's label and action URL, decoded from JSON by Gson and passed between components
 * in a Parcel.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * This is not a data class, so equality is by reference.
 */
@Parcelize
class UserGuideButtonData(
        @SerializedName("text")
        val text: String?,
        @SerializedName("action_url")
        val actionUrl: String?
) : Parcelable
