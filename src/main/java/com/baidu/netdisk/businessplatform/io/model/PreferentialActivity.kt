package com.baidu.netdisk.businessplatform.io.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * description:优惠活动
 */
@Parcelize
data class PreferentialActivity(val activityId: Int,
                                val canAttend: Boolean,
                                /**
                                 * 是否未领过奖
                                 */
                                val neverAttend: Boolean,
                                val isAttended: Boolean) : Parcelable
