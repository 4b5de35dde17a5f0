/*
 * Wraps the JSON object under the key "normal" so Gson can decode it and it can travel in a
 * Parcel.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * As a data class, two instances are equal when their normal fields are equal.
 */
@Parcelize
data class Reminder(
        @SerializedName("normal")
        val normal: NormalUser?
) : Parcelable
