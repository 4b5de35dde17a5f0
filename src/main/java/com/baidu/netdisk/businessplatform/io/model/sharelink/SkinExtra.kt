/*
 * Skin text fields that Gson reads from JSON; @Parcelize generates the Parcelable code so
 * instances can pass between Android components.
 */
package com.baidu.netdisk.businessplatform.io.model.sharelink

import android.os.Parcelable
import com.baidu.netdisk.autodata.Column
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SkinExtra(
    @Column("limit_text")
    @SerializedName("limit_text")
    val limitText: String?,
    @SerializedName("share_page")
    val sharePageContent: String?
) : Parcelable
