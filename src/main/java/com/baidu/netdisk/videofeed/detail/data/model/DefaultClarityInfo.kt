package com.baidu.netdisk.videofeed.detail.data.model

import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * 默认的高清转码信息.
 */
@Parcelize
data class DefaultClarityInfo(
        @JvmField var h264: String? = null,
        @JvmField var h265: String? = null
): Parcelable, Serializable
