package com.baidu.netdisk.ui.cloudfile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 返回内容体
 */
@Parcelize
data class StaticsSearchResultContentRecall(
        @SerializedName("terms")
        val terms:ArrayList<StaticsSearchResultTerm>,
        @SerializedName("content")
        val content:ArrayList<StaticsSearchResultContent>,
        @SerializedName("recall_num")
        val recallNum:Int
):Parcelable
