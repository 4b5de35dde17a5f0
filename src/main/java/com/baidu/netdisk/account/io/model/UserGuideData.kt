/*
 * Holds a guide's title, content and optional button, decoded from JSON by Gson and passed between
 * components as a Parcelable.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The nested button can be written into the same Parcel because it is itself Parcelable.
 */
@Parcelize
class UserGuideData(
        @SerializedName("title")
        val title: String?,
        @SerializedName("content")
        val content: String?,
        @SerializedName("button")
        val button: UserGuideButtonData?
) : Parcelable
