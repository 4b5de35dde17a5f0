package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 模型-用户值对象
 *
 */
@Parcelize
data class User(
    @SerializedName("uname")
    val nick: String,
    @SerializedName("avatar")
    val avatar: String
) : Parcelable
