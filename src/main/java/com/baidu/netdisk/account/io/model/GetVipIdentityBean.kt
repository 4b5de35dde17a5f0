package com.baidu.netdisk.account.io.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @description: 返回用户会员身份数据信息
 *
 */
@Parcelize
data class GetVipIdentityBean(
        val identityLevel: Int = -1,
        val identityType: String?,
        val growthLevel: Int,
        val identityGrowthValue: Long
) : Parcelable
