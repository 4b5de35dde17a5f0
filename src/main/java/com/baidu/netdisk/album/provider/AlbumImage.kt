/*
 * Extends the cloud image model with an album id that Gson maps from the JSON field album_id.
 */
package com.baidu.netdisk.album.provider

import com.baidu.netdisk.cloudimage.io.model.CloudImageInfo
import com.google.gson.annotations.SerializedName

/**
 * 云图数据的定义
 */
class AlbumImage : CloudImageInfo() {
    @SerializedName("album_id")
    var albumId: Int = 0
}
