/*
 * Holds a user's current and historical level and growth values, which Gson fills from the JSON
 * keys and which can be passed between Android components as a Parcelable.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The current growth value is a Long, but the historical one is an Int.
 */
@Parcelize
data class LevelInfo(@SerializedName("current_level")
                     val level: Int,
                     @SerializedName("current_value")
                     val growthValue: Long,
                     @SerializedName("history_level")
                     val historyLevel: Int,
                     @SerializedName("history_value")
                     val historyGrowthValue: Int) : Parcelable
