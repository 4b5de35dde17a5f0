package com.baidu.netdisk.account.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 普通用户信息
 *
 */
@Parcelize
data class NormalUser(@SerializedName("preState")
                      val preState: String?,
                      @SerializedName("expireTime")
                      val expireTime: Long?) : Parcelable
