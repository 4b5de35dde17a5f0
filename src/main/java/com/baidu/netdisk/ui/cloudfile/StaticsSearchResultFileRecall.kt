package com.baidu.netdisk.ui.cloudfile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * 统计服务端返回召回信息
 */

@Parcelize
data class StaticsSearchResultFileRecall(
    @SerializedName("terms")
    val terms: ArrayList<StaticsSearchResultTerm>,
    @SerializedName("recall_num")
    val recallNum:Int
):Parcelable
