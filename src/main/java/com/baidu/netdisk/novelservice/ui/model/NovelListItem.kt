/*
 * Holds one shelf novel's metadata and converts it between formats: JSON through Gson, using the
 * keys in the SerializedName annotations; an Android Parcel through Parcelize; a shelf Cursor row;
 * and a CloudFile. parseFromShelfCursor fills an existing instance in place, so callers construct
 * a default item first and then populate it. Each companion helper creates its own Gson, converts
 * one item or a list, and logs the result under one tag before returning it.
 */
package com.baidu.netdisk.novelservice.ui.model

import android.database.Cursor
import android.os.Parcelable
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so the no-argument constructor gives an empty item; note that
 * percent is a String that starts as "0".
 */
@Parcelize
class NovelListItem(

    @SerializedName("_id")
    var id: String = "",

    @SerializedName("content_id")
    var contentId: Long = 0,

    @SerializedName("novel_name")
    var novelName: String = "",

    @SerializedName("local_path")
    var localPath: String = "",

    @SerializedName("remotePath")
    var remotePath: String = "",

    @SerializedName("percent")
    var percent: String = "0",

    @SerializedName("modify_time")
    var modifyTime: Long = 0,

    @SerializedName("novel_type")
    var novelType: Int = 0,

    @SerializedName("size")
    var size: Long = 0,

    @SerializedName("novel_id")
    var novelId: String = "",

    @SerializedName("md5")
    var md5: String = "",

    @SerializedName("skuid")
    var skuId: String? = "",

    @SerializedName("novel_thumb")
    var novelThumb: String? = ""
) : Parcelable {

    /**
     * Includes every field except id, with fixed labels that do not match the JSON keys.
     */
    override fun toString(): String {
        return "contentId : $contentId " +
            "novelName : $novelName " +
            "localPath : $localPath " +
            "romatePath : $remotePath " +
            "prosess : $percent " +
            "modifyTime : $modifyTime " +
            "novelType : $novelType " +
            "size : $size " +
            "novelId : $novelId " +
            "md5 : $md5 " +
            "skuid : $skuId " +
            "novel_thumb : $novelThumb"
    }

    /**
     * Reads columns 1 through 12 by position and skips column 0, so the shelf query must return
     * its columns in exactly this order; it mutates this item and returns it for chaining.
     */
    fun parseFromShelfCursor(cursor : Cursor): NovelListItem {
        contentId = cursor.getLong(1)
        novelName = cursor.getString(2)
        localPath = cursor.getString(3)
        remotePath = cursor.getString(4)
        percent = cursor.getString(5)
        modifyTime = cursor.getLong(6)
        novelType = cursor.getInt(7)
        size = cursor.getLong(8)
        novelId = cursor.getString(9)
        md5 = cursor.getString(10)
        skuId = cursor.getString(11)
        novelThumb = cursor.getString(12)
        return this
    }

    /**
     * Copies only four fields into a new CloudFile, mapping contentId to its id and remotePath to
     * its path.
     */
    fun parseFromShelfNovelItem():CloudFile{
        val cloudFile = CloudFile()
        cloudFile.id = contentId
        cloudFile.filename = novelName
        cloudFile.path = remotePath
        cloudFile.size = size
        return cloudFile
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object NovelListItemJson {
        private const val TAG = "NovelListItem"

        // Carries the generic list type for Gson
        class NovelListItemListType : TypeToken<List<NovelListItem>>() {

        }

        /**
         * The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
         * NovelListItem objects rather than untyped maps.
         */
        fun fromJsonList(json: String): List<NovelListItem> {
            val novelList: List<NovelListItem> = Gson().fromJson(
                json, NovelListItemListType().type
            )
            DebugLog.d(TAG, novelList.toString())
            return novelList
        }

        fun toJsonList(novelList: Collection<NovelListItem>): String {
            val json = Gson().toJson(novelList)
            DebugLog.d(TAG, json)
            return json
        }

        /**
         * Parses a single JSON object, where fromJsonList parses an array.
         */
        fun fromJson2(json: String): NovelListItem {
            val albumFileRsp: NovelListItem = Gson().fromJson(
                json, NovelListItem::class.java
            )
            DebugLog.d(TAG, albumFileRsp.toString())
            return albumFileRsp
        }

        fun toJson2(novelList: NovelListItem): String {
            val json = Gson().toJson(novelList)
            DebugLog.d(TAG, json)
            return json
        }
    }


}
