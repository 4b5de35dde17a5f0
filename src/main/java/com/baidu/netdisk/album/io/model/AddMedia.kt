/*
 * Parcelable media entry whose file id and category map to the JSON keys fs_id and category.
 */
package com.baidu.netdisk.album.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddMedia(@SerializedName("fs_id") val fsId: Long,
                    @SerializedName("category") val category: Int) : Parcelable
