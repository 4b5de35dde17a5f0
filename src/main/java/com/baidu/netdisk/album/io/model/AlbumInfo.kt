/*
 * Holds a person's sex, birthday, relationship and nickname, which Gson fills from the JSON keys
 * shown, and moves them across an Android Parcel. The write side and the read side must use the
 * same order: a presence flag before each nullable number, then the two strings.
 */
package com.baidu.netdisk.album.io.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AlbumInfo(
    @SerializedName("sex")
    private var sex: Int? = null,

    @SerializedName("birthday")
    private var birthday: Long? = null,

    @SerializedName("relationship")
    private var relationship: String? = null,

    @SerializedName("nickname")
    private var nickname: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Each nullable number gets a flag int: 1 followed by the value, or just 0. For sex null and
     * birthday 5, the values written are 0, 1 and 5L, then both strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (sex != null) {
            dest.writeInt(1)
            dest.writeInt(sex!!)
        } else {
            dest.writeInt(0)
        }
        if (birthday != null) {
            dest.writeInt(1)
            dest.writeLong(birthday!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(relationship)
        dest.writeString(nickname)
    }

    companion object CREATOR : Parcelable.Creator<AlbumInfo> {
        override fun createFromParcel(parcel: Parcel): AlbumInfo {
            val sex = if (parcel.readInt() != 0) parcel.readInt() else null
            val birthday = if (parcel.readInt() != 0) parcel.readLong() else null
            return AlbumInfo(
                sex,
                birthday,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<AlbumInfo>(size)
    }
}
