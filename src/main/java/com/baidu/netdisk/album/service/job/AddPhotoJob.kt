/*
 * Uploads media into a remote album in batches and mirrors each accepted batch into the local
 * album table. performExecute drives the work: tryAddMedias uploads one batch and turns any
 * failure into false so the batch can be retried, and only after the server accepts a batch does
 * saveLocally copy the matching cloud media rows as inserts. The outcome goes to the optional
 * receiver as code 1 when every batch is done, or as code 2 (or through ServiceErrorHandler) on
 * failure. Batches stored before a failing batch are kept both remotely and locally.
 */
package com.baidu.netdisk.album.service.job

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.album.io.model.AddMedia
import com.baidu.netdisk.album.provider.AlbumContract
import com.baidu.netdisk.album.provider.AlbumDbWriter
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract
import com.baidu.netdisk.cloudimage.io.model.CloudImageInfo
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.executor.job.ExecutorJob
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.network.exception.RemoteException
import org.json.JSONException
import java.io.IOException

@Tag("AddPhotoJob")
class AddPhotoJob(private val context: Context,
                  private val bduss: String,
                  private val uid: String,
                  private val receiver: ResultReceiver?,
                  private val albumId: Long,
                  private val medias: List<AddMedia>): ExecutorJob("AddPhotoJob") {

    /**
     * An empty media list gives no chunks, so nothing is uploaded and code 1 is still sent.
     */
    override fun performExecute() {
        try {
            // add in batches of 50, each batch tried up to three times
            for (medias in medias.chunked(50)) {
                // i takes the values 0, 1 and 2, so a batch gets one try plus two retries; failing
                // at i == 2 sends code 2 and returns, and later batches are never tried.
                for (i in 0..2) {
                    if (tryAddMedias(medias)) {
                        d("add Successt:: $medias")
                        saveLocally(medias)
                        break
                    } else {
                        d("add failed  times:: $i")
                        if (i == 2) {
                            d("add failed::   $medias")
                            receiver?.send(2, Bundle.EMPTY)
                            return
                        }
                    }
                }
            }
            d("add all success")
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

    @Throws(RemoteException::class, IOException::class)
    private fun tryAddMedias(medias: List<AddMedia>): Boolean {
        try {
            AlbumApi(bduss, uid).uploadMedias(albumId, medias)
            return true
        } catch (ex: IOException) {
            d(ex.message.toString())
        } catch (ex: RemoteException) {
            d(ex.message.toString())
        } catch (ex: Exception) {
            d(ex.message.toString())
        }
        return false
    }

    @Throws(JSONException::class)
    private fun saveLocally(medias: List<AddMedia>) {
        val albumWriter = AlbumDbWriter(bduss)
        val operations = arrayListOf<ContentProviderOperation>()
        val albumUri = AlbumContract.FileColumns.buildAlbumImagesUri(bduss)
                .buildUpon()
                .build()
        // The fsIds are written directly into an IN list; for example, fsIds 11 and 22 give "FS_ID
        // IN (11,22)". chunked never produces an empty batch, so the list is never empty.
        val fsIds = medias.map {it -> it.fsId}
        val where = "${AlbumContract.FileColumns.FS_ID} IN (${TextUtils.join(",", fsIds)})"
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                    BaseCloudImageContract.CloudMedia.buildCloudMediaUri(bduss),
                    AlbumContract.CloudAlbumFileQuery.PROJECTION,
                    where,
                    null,
                    null)
            // One CloudImageInfo is reused for every row, and each field listed below is
            // reassigned for each row before its insert is built.
            val info = CloudImageInfo()
            cursor?.let {
                // If no cloud media row matches, no operations are added, and applyOperations
                // still runs with an empty list.
                if (!it.moveToFirst()) {
                    return@let
                }

                do {
                    // Columns are read by position in PROJECTION order, and indexes 0, 12 and 13
                    // are not read.
                    info.fsId = it.getLong(1)
                    info.mYear = it.getInt(2)
                    info.mMonth = it.getInt(3)
                    info.mDay = it.getInt(4)
                    info.md5 = it.getString(5)
                    info.filename = it.getString(6)
                    info.serverCTime = it.getLong(7)
                    info.serverMTime = it.getLong(8)
                    info.path = it.getString(9)
                    info.size = it.getLong(10)
                    info.dateTakenSeconds = it.getLong(11)
                    info.category = it.getInt(14)
                    info.duration = it.getLong(15)

                    var operBuilder = ContentProviderOperation.newInsert(albumUri)
                    operations.add(albumWriter.buildImageOperation(albumId, info, operBuilder))
                } while(it.moveToNext())
            }

        } finally {
            // The cursor is closed even if reading a row throws.
            CursorUtils.closeQuietly(cursor)
        }
        applyOperations(operations)
    }

    @Throws(JSONException::class)
    private fun applyOperations(operations: ArrayList<ContentProviderOperation>) {
        try {
            // All inserts for the batch are applied in one applyBatch call under the album
            // authority.
            context.contentResolver.applyBatch(AlbumContract.CONTENT_AUTHORITY, operations)
            operations.clear()
        } catch (ex: android.os.RemoteException) {
            e(ex.toString())
            throw JSONException(ex.message)
        } catch (ex: OperationApplicationException) {
            e(ex.toString())
            throw JSONException(ex.message)
        }
    }
}
