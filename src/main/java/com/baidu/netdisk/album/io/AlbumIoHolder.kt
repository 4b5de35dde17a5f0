/*
 * Holds one shared integer error code for the album io package.
 */
package com.baidu.netdisk.album.io

object AlbumIoHolder {
    const val ERROR_CODE = 10030
}
