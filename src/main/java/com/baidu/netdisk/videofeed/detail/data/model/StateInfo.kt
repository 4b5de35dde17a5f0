package com.baidu.netdisk.videofeed.detail.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import kotlin.jvm.JvmField
import java.io.Serializable

/**
 * @className StateInfo
 */
@Parcelize
data class StateInfo(
    var isHandleRecommend: Boolean = false,
    @JvmField
    var itemPosition: Int = -1,
    var mainFeedAdapterPos: Int = -1
) : Parcelable, Serializable
