/*
 * Pairs a media path and add date, which are passed to MediaFile, with a bucket id and name. All
 * four values are written to and read from a Parcel in one fixed order.
 */
package com.baidu.netdisk.album.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.albumbackup.MediaFile

class BaseBucketMedia(
    val bucketId: String,
    val bucketName: String?,
    val path: String?,
    val addDate: Long = 0L
) : MediaFile(path, addDate) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bucketId)
        parcel.writeString(bucketName)
        parcel.writeString(path)
        parcel.writeLong(addDate)
    }

    companion object CREATOR : Parcelable.Creator<BaseBucketMedia> {
        /**
         * Reads the values in the order writeToParcel wrote them. A null bucketId string makes the
         * !! read throw.
         */
        override fun createFromParcel(parcel: Parcel): BaseBucketMedia {
            return BaseBucketMedia(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BaseBucketMedia>(size)
    }
}
