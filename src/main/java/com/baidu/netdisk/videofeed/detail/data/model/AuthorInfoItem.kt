/*
 * Holds an author's name, icon and passport id, read from JSON through the Gson keys, and can be
 * passed as a Parcelable or Serializable, with a check for entries that have neither name nor
 * icon.
 */
package com.baidu.netdisk.videofeed.detail.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * Parcelize generates the Parcelable code from the three constructor properties.
 */
@Parcelize
data class AuthorInfoItem(
        @JvmField var author: String? = null,
        @JvmField @SerializedName("author_icon") var authorIcon: String? = null,
        @JvmField @SerializedName("author_passport_id") var authorPassportId: String? = null
) : Parcelable, Serializable {
    /**
     * 作者名和头像都为空时视为非法数据
     */
    fun isIllegal(): Boolean {
        // Null, empty and whitespace-only count alike, so author " " with a null icon is illegal;
        // the passport id is never checked.
        return author.isNullOrBlank() && authorIcon.isNullOrBlank()
    }
}
