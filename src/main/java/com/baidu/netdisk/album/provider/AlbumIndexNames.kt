/*
 * Holds the name album_id_index as a compile-time constant for use in SQL.
 */
package com.baidu.netdisk.album.provider

/**
 * 相册索引名称
 */
object AlbumIndexNames {
    const val ALBUM_ID_INDEX_NAME = "album_id_index"
}
