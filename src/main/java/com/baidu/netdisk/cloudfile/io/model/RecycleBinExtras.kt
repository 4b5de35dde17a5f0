/*
 * Holds the info, total and type values that Gson maps from JSON and lets them travel through an
 * Android Parcel, where CREATOR rebuilds them with the Parcel constructor.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RecycleBinExtras() : Parcelable {

    @field:SerializedName("info")
    var info: String? = ""

    @field:SerializedName("total")
    var total: Int = 0

    @field:SerializedName("type")
    var type: Int = 0

    /**
     * Reads in the same order that writeToParcel writes: a string, then two ints. Reordering
     * either side would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        info = parcel.readString()
        total = parcel.readInt()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info)
        parcel.writeInt(total)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecycleBinExtras> {
        override fun createFromParcel(parcel: Parcel): RecycleBinExtras {
            return RecycleBinExtras(parcel)
        }

        override fun newArray(size: Int): Array<RecycleBinExtras?> {
            return arrayOfNulls(size)
        }
    }
}
