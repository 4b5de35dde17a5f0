package com.baidu.netdisk.album

/**
 * 相册Action
 */
object AlbumActions {
    /**
     * 相册模块，获取相册内照片列表
     */
    const val ACTION_LIST_PHOTO = "com.baidu.netdisk.album.ACTION_LIST_PHOTO"
    /**
     * 相册模块，向相册中添加照片
     */
    const val ACTION_ADD_PHOTO = "com.baidu.netdisk.album.ACTION_ADD_PHOTO"
    /**
     * 相册模块，从相册中删除照片
     */
    const val ACTION_REMOVE_PHOTO = "com.baidu.netdisk.album.ACTION_REMOVE_PHOTO"
    /**
     * 更新相册信息
     */
    const val ACTION_UPDATE_ALBUM_INFO = "com.baidu.netdisk.album.ACTION_UPDATE_ALBUM_INFO"
    /**
     * 获取相册列表
     */
    const val ACTION_LIST_ALBUMS = "com.baidu.netdisk.album.ACTION_LIST_ALBUMS"
    /**
     * 合并本地照片
     */
    const val ACTION_MERGE_LOCAL_MEDIAS = "com.baidu.netdisk.album.ACTION_MERGE_LOCAL_MEDIAS"
    /**
     * 新建相册
     */
    const val ACTION_CREATE_ALBUM = "com.baidu.netdisk.album.ACTION_CREATE_ALBUM"
    /**
     * 删除相册
     */
    const val ACTION_DELETE_ALBUM = "com.baidu.netdisk.album.ACTION_DELETE_ALBUM"
}
