/*
 * Asks the server to create an album with the given type, name, attributes and cover, then passes
 * the parsed response to the optional receiver with code 1 under the key
 * "com.baidu.netdisk.RESULT". createAlbum handles every failure itself, either through
 * ServiceErrorHandler or with code 2, and returns null, so performExecute sends nothing more in
 * that case.
 */
package com.baidu.netdisk.album.service.job

import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import androidx.annotation.RequiresApi
import com.baidu.netdisk.album.io.model.CreateAlbumResponse
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import java.io.IOException

@Tag("CreateAlbumJob")
class CreateAlbumJob(val resultReceiver: ResultReceiver?,
                     val bduss: String,
                     val uid: String,
                     val type: Int,
                     val albumName: String?,
                     val albumAttr: String?,
                     val albumCover: Long?) : BaseReportJob("CreateAlbumJob") {

    @Throws(Exception::class)
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun performExecute() {
        val response = createAlbum()
        // A null response means the failure has already been reported, so no success result is
        // sent.
        response?.let {
            Bundle {
                "com.baidu.netdisk.RESULT" - response
            }.also {
                resultReceiver?.send(1, it)
            }

        }
    }

    /**
     * Catches every failure from the API call and reports it to the receiver here, so callers only
     * need to check for null.
     */
    private fun createAlbum(): CreateAlbumResponse? {
        var result: CreateAlbumResponse? = null
        try {
            result = AlbumApi(bduss, uid).createAlbum(type, albumName, albumAttr, albumCover)
        } catch (ex: IOException) {
            ServiceErrorHandler.handleIoException(ex, resultReceiver)
        } catch (ex: RemoteException) {
            ServiceErrorHandler.handleRemoteException(ex, resultReceiver)
        } catch (ex: Exception) {
            resultReceiver?.send(2, Bundle.EMPTY)
        }
        return result
    }
}
