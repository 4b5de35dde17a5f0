/*
 * Holds one author record parsed by Gson from server JSON keys, is Parcelable so it can travel
 * between components, and converts itself into the AuthorInfoItem model.
 */
package com.baidu.netdisk.videofeed.detail.repository.server

import android.os.Parcelable
import com.baidu.netdisk.videofeed.detail.data.model.AuthorInfoItem
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 作者信息，从服务端返回的结构
 */
@Parcelize
data class AuthorInfo(
    @SerializedName("author")
    val author: String?,
    @SerializedName("author_icon")
    val authorIcon: String?,
    @SerializedName("author_desc")
    val authorDesc: String?,
    @SerializedName("author_passport_id")
    val authorPassportId: String?

) : Parcelable {
    /**
     * Passes author, authorIcon and authorPassportId positionally in that order, nulls included;
     * authorDesc is not carried into the item.
     */
    fun mapToAuthorInfoItem(): AuthorInfoItem {
        return AuthorInfoItem(
            this.author,
            this.authorIcon,
            this.authorPassportId
        )
    }
}
