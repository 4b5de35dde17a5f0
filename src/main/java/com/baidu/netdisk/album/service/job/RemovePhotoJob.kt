package com.baidu.netdisk.album.service.job

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.album.provider.AlbumContract
import com.baidu.netdisk.album.provider.AlbumDbWriter
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.executor.job.ExecutorJob
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.network.exception.RemoteException
import java.io.IOException

/**
 * Removes photos from an album on the server, then from the local album table.
 * Sends 1 to the receiver on success and 2 on failure.
 */
@Tag("RemovePhotoJob")
class RemovePhotoJob(private val context: Context,
                     private val bduss: String,
                     private val uid: String,
                     private val receiver: ResultReceiver?,
                     private val albumId: Long,
                     private val fsIds: List<Long>) : ExecutorJob("RemovePhotoJob") {

    override fun performExecute() {
        try {
            // IOException and RemoteException reach the handlers below; other server errors are
            // caught inside this call and come back as false, so the receiver gets code 2 for them.
            val flag = removePhotosFromAlbum(albumId, fsIds)

            if (flag) {
                // The receiver hears of success before the local rows are deleted.
                receiver?.send(1, Bundle.EMPTY)
                val dbHelper = AlbumDbWriter(bduss)
                // Local rows are deleted only after the server accepted the removal, so a failed
                // server call leaves the local album table unchanged.
                dbHelper.deleteImagesFromAlbum(context, AlbumContract.FileColumns.buildAlbumImagesUri(bduss),
                    albumId, fsIds)
            } else {
                receiver?.send(2, Bundle.EMPTY)
            }
        } catch (e: IOException) {
            ServiceErrorHandler.handleIOException(e, receiver)
            e.message.toString().d()
        } catch (e: RemoteException) {
            e.message.toString().d()
            ServiceErrorHandler.handleRemoteException(e, receiver)
        }
    }

    @Throws(RemoteException::class, IOException::class)
    private fun removePhotosFromAlbum(albumId: Long, fileIds: List<Long>): Boolean {
        try {
            AlbumApi(bduss, uid).removeMedias(albumId, fileIds)
            // True only when removeMedias returned without throwing.
            return true
        } catch (e: IOException) {
            e.message.toString().d()
            throw e
        } catch (e: RemoteException) {
            e.message.toString().d()
            throw e
        } catch (e: Exception) {
            e.message.toString().d()
        }
        return false
    }
}
