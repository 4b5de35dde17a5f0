/*
 * A parcelable cloud album model that Gson fills from JSON fields named in the annotations, or
 * that fromCursor builds from a database row. Every property has a default, so fields missing from
 * JSON keep zero or an empty string.
 */
package com.baidu.netdisk.album.io.model

import android.database.Cursor
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The Parcelize annotation generates the Parcelable code for every constructor property.
 */
@Parcelize
data class CloudAlbum(
        @SerializedName("album_id") var albumId: Long = 0,
        @SerializedName("type") var type: Int = 0,
        @SerializedName("cover_fid") var cover: Long = 0,
        @SerializedName("path") var path: String? = "",
        @SerializedName("md5") var md5: String? = "",
        @SerializedName("name") var name: String? = "",
        @SerializedName("image_count") var imageCnt: Long = 0,
        @SerializedName("video_count") var videoCnt: Long = 0,
        @SerializedName("ctime") var ctime: Long = 0,
        @SerializedName("mtime") var mtime: Long = 0,
        @SerializedName("status") var status: Int = 0,
        @SerializedName("travel_begin_time") var startTime: Long = 0,
        @SerializedName("travel_end_time") var endTime: Long = 0,
        @SerializedName("nickname") var nickname: String = "",
        @SerializedName("sex") var sex: Int = 0,
        @SerializedName("relationship") var relationship: String = "",
        @SerializedName("birthday") var birthday: Long = 0
) : Parcelable {
    // 是否为临时相册：临时相册的相册ID为-1
    fun isTemporaryAlbum(): Boolean {
        return albumId == -1L
    }

    companion object {
        // 读取失败（含昵称或关系为空）时返回null
        fun fromCursor(cursor: Cursor?): CloudAlbum? {
            // A null or empty cursor gives null without reading. Otherwise the cursor must already
            // sit on a row, because this reads the current row and never moves it.
            return if (cursor != null && cursor.count > 0) {
                // Any Throwable from a read, such as a bad column index, is caught and gives null
                // instead of a partly filled album.
                try {
                    CloudAlbum().apply {
                        // Columns are read by fixed position, and column 0 is never read, so the
                        // query must keep this exact column order.
                        albumId = cursor.getLong(1)
                        type = cursor.getInt(2)
                        cover = cursor.getLong(3)
                        // Path and md5 are nullable, so null columns here stay null and do not
                        // throw.
                        path = cursor.getString(16)
                        md5 = cursor.getString(17)
                        name = cursor.getString(4)
                        imageCnt = cursor.getLong(5)
                        videoCnt = cursor.getLong(6)
                        ctime = cursor.getLong(7)
                        mtime = cursor.getLong(8)
                        status = cursor.getInt(9)
                        startTime = cursor.getLong(10)
                        endTime = cursor.getLong(11)
                        nickname = cursor.getString(12)
                        sex = cursor.getInt(13)
                        relationship = cursor.getString(14)
                        birthday = cursor.getLong(15)
                    }
                } catch (ex: Throwable) {
                    null
                }
            } else
                null
        }
    }
}
