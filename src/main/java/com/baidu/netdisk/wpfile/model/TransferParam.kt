package com.baidu.netdisk.wpfile.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 转存接口参数
 */
@Parcelize
data class TransferParam (
    val onDup: String,
    val async: Int,
    val surl: String,
    val filename: String,
    val fsid: String,
    val seKey: String
) : Parcelable
