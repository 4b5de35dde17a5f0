/*
 * Sends an album's name, cover or info change to the server and reports the outcome to an optional
 * ResultReceiver. performExecute just delegates to updateAlbum, which routes IO and remote errors
 * to ServiceErrorHandler and turns any other exception into code 2.
 */
package com.baidu.netdisk.album.service.job

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.album.io.model.AlbumInfo
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.executor.job.ExecutorJob
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.network.exception.RemoteException
import java.io.IOException

/**
 * Updates an album's name, cover or info on the server.
 * Sends 1 to the receiver on success and 2 on an unexpected failure.
 */
class ModifyAlbumJob(private val context: Context,
                     private val bduss: String,
                     private val uid: String,
                     private val receiver: ResultReceiver?,
                     private val albumId: Long,
                     private val albumName: String?,
                     private val coverId: Long?,
                     private val albumInfo: AlbumInfo?) : ExecutorJob("RemovePhotoJob") {
    @Throws(RemoteException::class, IOException::class)
    override fun performExecute() {
        updateAlbum()
    }

    @Throws(RemoteException::class, IOException::class)
    private fun updateAlbum() {
        try {
            // A new AlbumApi is built from bduss and uid on each run.
            AlbumApi(bduss, uid).modifyAlbum(albumId, albumName, coverId, albumInfo)
            // Reached only if modifyAlbum returns normally; with a null receiver nothing is sent.
            receiver?.send(1, Bundle.EMPTY)
        } catch (e: IOException) {
            ServiceErrorHandler.handleIOException(e, receiver)
            e.message.toString().d()
        } catch (e: RemoteException) {
            e.message.toString().d()
            ServiceErrorHandler.handleRemoteException(e, receiver)
        } catch (e: Exception) {
            // Being last, this catch gets only exceptions other than IOException and
            // RemoteException; a null message is logged as the text "null".
            e.message.toString().d()
            receiver?.send(2, Bundle.EMPTY)
        }
    }
}
