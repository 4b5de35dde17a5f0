/*
 * Holds the album Gson reads from the "album" JSON key of a create-album response and makes it
 * Parcelable. writeToParcel writes a 1/0 presence int and then the album; Creator reads that int
 * first and, if it is nonzero, fetches CloudAlbum's CREATOR by reflection to rebuild the album.
 */
package com.baidu.netdisk.album.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

class CreateAlbumResponse(
        @SerializedName("album")
        val album: CloudAlbum?
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, followed by the album itself when present
        val album = this.album
        if (album != null) {
            parcel.writeInt(1)
            album.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<CreateAlbumResponse> {

        override fun createFromParcel(parcel: Parcel): CreateAlbumResponse {
            // A zero flag gives a null album; only the album is written and restored, with no
            // BaseResponse state.
            return CreateAlbumResponse(if (parcel.readInt() != 0) (CloudAlbum::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as CloudAlbum else null)
        }

        override fun newArray(size: Int): Array<CreateAlbumResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()

    }
}
