/*
 * Contract for album operations, each taking a Context, an optional ResultReceiver, and the
 * account's uid and baiduId before its own arguments. No method returns a value, so the nullable
 * receiver is the only path back to the caller that these signatures offer.
 */
package com.baidu.netdisk.album

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.album.io.model.AddMedia
import com.baidu.netdisk.album.io.model.AlbumInfo

interface IAlbum {

    /**
     * Photos are paged with an Int start and limit, while listAlbums below takes a Long start plus
     * an optional order string.
     */
    fun listPhoto(context: Context, receiver: ResultReceiver?, uid: String,
                  baiduId: String, start: Int, limit: Int)

    fun createAlbum(context: Context, receiver: ResultReceiver?, uid: String,
                    baiduId: String, type: Int, name: String?, condition: String?,
                    bucketId: Long?)

    fun listAlbums(context: Context, receiver: ResultReceiver?, uid: String,
                   baiduId: String, start: Long, order: String?, limit: Int)

    /**
     * name defaults to null, so callers may omit it; Kotlin does not let overriding
     * implementations declare their own default for it.
     */
    fun updateAlbumInfo(context: Context, receiver: ResultReceiver?, uid: String,
                        baiduId: String, albumId: Long, name: String? = null,
                        fsId: Long?, albumInfo: AlbumInfo?)

    fun mergeLocalMedias(context: Context, receiver: ResultReceiver?, uid: String,
                         baiduId: String, albumId: Long, medias: List<AddMedia>)

    /**
     * fsId is an array, so one call can name several photos of the same album.
     */
    fun removePhoto(context: Context, receiver: ResultReceiver?, uid: String,
                    baiduId: String, albumId: Long, fsId: LongArray)

    fun deleteAlbum(context: Context, receiver: ResultReceiver?, uid: String,
                    baiduId: String, albumId: LongArray)

    fun addPhoto(context: Context, receiver: ResultReceiver?, uid: String,
                 baiduId: String, albumId: Array<String>?, target: Int)
}
