/*
 * Deletes all the given album ids on the server in a single request and tells the optional
 * receiver the outcome. It sends code 1 on success, passes IO and remote errors to
 * ServiceErrorHandler, and sends code 2 for any other exception. No local database rows are
 * changed.
 */
package com.baidu.netdisk.album.service.job

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.executor.job.ExecutorJob
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.network.exception.RemoteException
import java.io.IOException

class DeleteAlbumJob(private val context: Context,
                     private val bduss: String,
                     private val uid: String,
                     private val receiver: ResultReceiver?,
                     private val albumIds: List<Long>) : ExecutorJob("DeleteAlbumJob") {

    @Throws(RemoteException::class, IOException::class)
    override fun performExecute() {
        deleteAlbums()
    }

    @Throws(RemoteException::class, IOException::class)
    private fun deleteAlbums() {
        try {
            // Code 1 is sent only if the request returns without throwing.
            AlbumApi(bduss, uid).deleteAlbums(albumIds)
            receiver?.send(1, Bundle.EMPTY)
        } catch (ex: IOException) {
            ServiceErrorHandler.handleIoException(ex, receiver)
            d(ex.message.toString())
        } catch (ex: RemoteException) {
            d(ex.message.toString())
            ServiceErrorHandler.handleRemoteException(ex, receiver)
        } catch (ex: Exception) {
            d(ex.message.toString())
            receiver?.send(2, Bundle.EMPTY)
        }
    }
}
