/*
 * Carries a request's URL, POST flag, string parameter pairs and parser type (default 0) as a
 * parcelable value.
 */
package com.baidu.netdisk.uiframe.containerimpl.list

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommonRequestInfo(
    val first: Boolean,
    val url: String,
    val isPost: Boolean,
    val params: List<Pair<String, String>>,
    val parserType: Int = 0
) : Parcelable {

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
