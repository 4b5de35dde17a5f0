package com.baidu.netdisk.uiframe.cardimpl

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 群搜索 标题
 */
@Parcelize
class GroupSearchTitleInfo(
    @SerializedName("title") var title: String) : Parcelable
