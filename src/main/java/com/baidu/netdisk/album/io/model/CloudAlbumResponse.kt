/*
 * Wraps one page of cloud albums from a Gson-parsed response, plus whether more pages follow, and
 * carries it across a Parcel. The writer emits a presence flag, the album count and each album in
 * turn, then hasMore as 1 or 0. The creator reads the same sequence back, so any change to one
 * side must be matched on the other.
 */
package com.baidu.netdisk.album.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CloudAlbumResponse(
    /**
     * 相册列表
     */
    @SerializedName("list")
    val albums: ArrayList<CloudAlbum>? = null,

    /**
     * 是否还有更多相册
     */
    @SerializedName("has_more")
    var hasMore: Boolean = false
) : BaseResponse(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (albums != null) {
            dest.writeInt(1)
            dest.writeInt(albums!!.size)
            albums!!.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (hasMore) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CloudAlbumResponse> {
        override fun createFromParcel(parcel: Parcel): CloudAlbumResponse {
            // A flag of 0 restores a null list, while a flag of 1 with a count of 0 gives an empty
            // list. A count of 3 runs the loop three times.
            val list = if (parcel.readInt() != 0) {
                val n = parcel.readInt()
                ArrayList<CloudAlbum>(n).apply {
                    var i = n
                    while (i != 0) {
                        // @Parcelize makes CREATOR, which Kotlin source only reaches through the class.
                        add((CloudAlbum::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>)
                                .createFromParcel(parcel) as CloudAlbum)
                        --i
                    }
                }
            } else {
                null
            }
            val hasMore = parcel.readInt() != 0
            return CloudAlbumResponse(list, hasMore)
        }

        override fun newArray(size: Int) = arrayOfNulls<CloudAlbumResponse>(size)
    }
}
