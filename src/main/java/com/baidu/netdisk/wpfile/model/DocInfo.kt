package com.baidu.netdisk.wpfile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * @description 文件信息
 */
@Parcelize
data class DocInfo(
        @SerializedName("fs_id") val fsid: Long?,
        @SerializedName("extent_tinyint3") val extentTinyInt3: Long?,
        @SerializedName("size") val size: Long?,
        @SerializedName("oper_id") val operId: Long?,
        @SerializedName("server_mtime") val serverTime: Long?,
        @SerializedName("month") val month: String?,
        @SerializedName("extent_int3") val extentInt3: Long?,
        @SerializedName("path") val path: String?,
        @SerializedName("author_uk") val authorUk: Long): Parcelable {
}
