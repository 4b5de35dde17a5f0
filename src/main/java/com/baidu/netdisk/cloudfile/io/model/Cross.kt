/*
 * Carries the quota, forbid_status and surplus_time values from JSON and makes them Parcelable so
 * they can move between Android components.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Cross(
    @SerializedName("quota") val quota: Long,
    @SerializedName("forbid_status") val forbidStatus: Boolean,
    @SerializedName("surplus_time") val surplusTime: Long
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the fields in a fixed order, with the boolean as 1 or 0, because createFromParcel
     * reads them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(quota)
        writeInt(if (forbidStatus) 1 else 0)
        writeLong(surplusTime)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by name when it rebuilds
         * the object from a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cross> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Cross(readLong(), readInt() != 0, readLong())
            }

            override fun newArray(size: Int) = arrayOfNulls<Cross>(size)
        }
    }
}
