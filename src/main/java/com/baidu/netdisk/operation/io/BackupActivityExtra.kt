/*
 * Carries optional text and a logo URL read from JSON keys desc, button and logo_url, and is
 * Parcelable via @Parcelize so it can be passed between Android components.
 */
package com.baidu.netdisk.operation.io

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class BackupActivityExtra (

    // 描述文字
    @SerializedName("desc")
    val desc: String? = null,

    // 按钮文字
    @SerializedName("button")
    val buttonText: String? = null,

    // logo 图片 url
    @SerializedName("logo_url")
    val logoUrl: String? = null

) : Parcelable {

    /**
     * @return 三个字段是否都不为空白
     */
    fun isDataEnable() : Boolean {
        // False if any field is null, empty or whitespace only; for example, desc = " " gives
        // false.
        return !desc.isNullOrBlank() && !buttonText.isNullOrBlank() && !logoUrl.isNullOrBlank()
    }
}
