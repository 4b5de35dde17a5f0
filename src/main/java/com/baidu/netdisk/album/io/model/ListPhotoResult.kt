/*
 * Carries a photo listing's paging state: a more-results flag, a count and a nullable cursor
 * string, made Parcelable. writeToParcel and Creator must keep the same field order.
 */
package com.baidu.netdisk.album.io.model

import android.os.Parcel
import android.os.Parcelable

data class ListPhotoResult(
        var hasMore: Boolean,
        var count: Int,
        var cursor: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasMore) 1 else 0)
        parcel.writeInt(count)
        parcel.writeString(cursor)
    }

    class Creator : Parcelable.Creator<ListPhotoResult> {

        override fun createFromParcel(parcel: Parcel): ListPhotoResult {
            // Kotlin evaluates arguments left to right, so these reads follow the write order; any
            // nonzero int becomes hasMore true.
            return ListPhotoResult(parcel.readInt() != 0, parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ListPhotoResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()

    }
}
