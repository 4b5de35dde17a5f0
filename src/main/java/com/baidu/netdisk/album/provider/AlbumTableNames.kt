/*
 * Compile-time constants naming the database tables for albums, album images and local medias.
 */
package com.baidu.netdisk.album.provider

/**
 * 相册表名称。
 */
object AlbumTableNames {
    const val ALBUMS_TABLE = "albums"
    const val IMAGES_TABLE = "album_images"
    const val LOCAL_MEDIAS_TABLE = "album_local_medias"
}
