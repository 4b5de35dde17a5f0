/*
 * Carries optional share fields that can be passed in an Android Parcel or through Java
 * serialization.
 */
package com.baidu.netdisk.videofeed.detail.data.model

import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class ShareInfoItem(
    val url: String? = null,

    @JvmField
    var title: String? = null,

    @JvmField
    var image: String? = null,

    val summary: String? = null
) : Parcelable, Serializable
