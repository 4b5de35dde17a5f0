package com.baidu.netdisk.search.config

import android.os.Parcelable
import com.baidu.netdisk.main.model.data.VersionedConfig
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

// Parcel 的读写由 @Parcelize 生成
@Parcelize
class SearchArea(@SerializedName("cfg_list") val list: List<SearchNode>) : VersionedConfig(), Parcelable
