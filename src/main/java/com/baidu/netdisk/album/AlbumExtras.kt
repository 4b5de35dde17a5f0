package com.baidu.netdisk.album

import com.baidu.netdisk.kernel.service.BaseExtras

/**
 * 相册模块放在[BaseExtras] 中的Extra常量
 */
object AlbumExtras : BaseExtras {
    /**
     * 相册ID
     */
    const val ALBUM_ID = "com.baidu.netdisk.album.ALBUM_ID"
    /**
     * 相册fsId
     */
    const val ALBUM_FSID = "com.baidu.netdisk.album.ALBUM_FSID"
    /**
     * 相册类型
     */
    const val ALBUM_TYPE = "com.baidu.netdisk.album.ALBUM_TYPE"
    /**
     * 相册排序
     */
    const val ALBUM_SORT = "com.baidu.netdisk.album.ALBUM_SORT"
    /**
     * 相册名称
     */
    const val ALBUM_NAME = "com.baidu.netdisk.album.ALBUM_NAME"
    /**
     * 相册属性
     */
    const val ALBUM_ATTR = "com.baidu.netdisk.album.ALBUM_ATTR"
    /**
     * 相册信息
     */
    const val ALBUM_ALBUM_INFO = "com.baidu.netdisk.album.ALBUM_ALBUM_INFO"
    /**
     * 列表查询起始值
     */
    const val ALBUM_LIST_START = "com.baidu.netdisk.album.ALBUM_LIST_START"
    /**
     * 关联相册列表
     */
    const val ALBUM_BUCKET_IDS = "com.baidu.netdisk.album.ALBUM_BUCKET_IDS"
    /**
     * 相册封面
     */
    const val ALBUM_COVER = "com.baidu.netdisk.album.ALBUM_COVER"
}
