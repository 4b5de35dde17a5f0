/*
 * Models one privilege entry with a jump link, its text and an icon given as a URL or a resource
 * id, and is parcelable through @Parcelize.
 */
package com.baidu.netdisk.businessplatform.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserCenterPrivilege(
    @SerializedName("jumpurl") val jumpUrl: String,
    @SerializedName("iconurl") val iconUrl: String? = null,
    val privilegeIconResId: Int? = null,
    @SerializedName("content") val privilegeContent: String
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
