/*
 * Carries an optional key and URL that can be passed in an Android Parcel or through Java
 * serialization.
 */
package com.baidu.netdisk.videofeed.detail.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class PlayUrlInfo(
    var key: String? = null,
    var url: String? = null
) : Parcelable, Serializable
