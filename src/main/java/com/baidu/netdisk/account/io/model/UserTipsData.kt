/*
 * Holds a tip's title and action URL, decoded from JSON keys by Gson.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A key missing from the JSON leaves its field null.
 */
@Parcelize
class UserTipsData(
        @SerializedName("title")
        val title: String?,
        @SerializedName("action_url")
        val actionUrl: String?
) : Parcelable
