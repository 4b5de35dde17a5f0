/*
 * Maps a search-statistics JSON response, via Gson key names, into one value holding the result
 * count, query, search type, and nested file and content recall details.
 */
package com.baidu.netdisk.ui.cloudfile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel read and write code, so every property type, including both
 * nested recall classes, must itself be parcelable.
 */
@Parcelize
data class StaticsSearchResultShow(
    @SerializedName("ret_count")
    val totalResult:Int,
    @SerializedName("query")
    val query:String,
    @SerializedName("search_type")
    val searchType:String,
    @SerializedName("file_recall")
    val fileRecall:StaticsSearchResultFileRecall,
    @SerializedName("content_recall")
    val contentRecall:StaticsSearchResultContentRecall

):Parcelable
