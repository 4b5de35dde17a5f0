package com.baidu.netdisk.videofeed.detail.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import kotlin.jvm.JvmField
import java.io.Serializable

/**
 * 自动播放统计
 */
@Parcelize
data class StatisticsEntity (
    /**
     * 位于推荐feed的item position up
     */
    @JvmField
    var itemPositionInList: Int = 0,
    /**
     * 首帧展示上报
     */
    @JvmField
    var logShowed: Boolean = false,
    /**
     * 是否是首播(没有播过)
     */
    @JvmField
    var isAuto: Boolean = false,
): Parcelable, Serializable
