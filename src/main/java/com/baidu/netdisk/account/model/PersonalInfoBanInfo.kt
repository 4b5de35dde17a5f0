/*
 * Holds a ban grade and message, mapped from the JSON fields ban_grade and ban_msg.
 */
package com.baidu.netdisk.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class PersonalInfoBanInfo(
        @SerializedName("ban_grade")
        var banGrade: Int,
        // 提示语
        @SerializedName("ban_msg")
        var banMsg: String) : Parcelable
