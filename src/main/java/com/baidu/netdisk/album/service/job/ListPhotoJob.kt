/*
 * Fetches one page of a cloud album's images, stores them in the album content provider and
 * reports the result to the receiver. performExecute calls fetchImageResponse and then saveImages.
 * saveImages fills in missing dates using getImageTimestamp and passes one batch to
 * applyOperations. Network and server exceptions come back to performExecute and go to
 * ServiceErrorHandler. A failed batch leaves as a JSONException and sends nothing to the receiver.
 * The caller handles paging: it passes a cursor in and receives the next cursor in the result.
 */
package com.baidu.netdisk.album.service.job

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.os.Bundle
import android.os.ResultReceiver

import com.baidu.netdisk.album.io.model.AlbumImageResponse
import com.baidu.netdisk.album.io.model.ListPhotoResult
import com.baidu.netdisk.album.provider.AlbumContract
import com.baidu.netdisk.album.provider.AlbumDbWriter
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudimage.io.model.CloudImageInfo
import com.baidu.netdisk.executor.job.ExecutorJob
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.utils.DateUtil

import java.io.IOException

import org.json.JSONException

/**
 * Job that handles extracting images of a cloud album.
 */
@Tag("ListPhotoJob")
class ListPhotoJob(
    private val context: Context,
    /** The identity of user. */
    private val bduss: String,
    /** The identity of user. */
    private val uid: String,
    /** Receiver for album-related events. */
    private val receiver: ResultReceiver?,
    /** The identity of the album to be requested. */
    private val albumId: Long,
    /** Paging cursor. */
    private val cursor: String? = "",
    /** Sort order. */
    private val sortType: Int) : ExecutorJob("ListPhotoJob") {

    private var albumOperationBuilder: AlbumDbWriter? = null

    @Throws(JSONException::class)
    override fun performExecute() {
        try {
            // Without a receiver the job returns before making any request, so nothing is fetched
            // or stored.
            receiver ?: return
            val response = fetchImageResponse()
            // A null response or a nonzero errno sends code 2 and saves nothing. Otherwise the
            // images are saved first, then code 1 is sent with hasMore, this page's image count
            // and the next cursor.
            if (response != null && response.errno == 0) {
                response.images?.let {
                    saveImages(it)
                }
                receiver.send(1, Bundle {
                    "com.baidu.netdisk.RESULT" -
                        ListPhotoResult(response.hasMore, response.images?.size ?: 0, response.cursor) })
            } else {
                receiver.send(2, Bundle.EMPTY)
            }
        } catch (ex: RemoteException) {
            ServiceErrorHandler.handleRemoteException(ex, receiver)
        } catch (ex: IOException) {
            ServiceErrorHandler.handleIOException(ex, receiver)
        }
    }

    private fun fetchImageResponse(): AlbumImageResponse? {
        var response: AlbumImageResponse? = null
        // Network and server failures are logged and rethrown; any other failure is only logged and
        // the caller sees null and sends code 2.
        try {
            response = AlbumApi(bduss, uid).listPhotos(albumId, cursor, sortType)
        } catch (ex: IOException) {
            d(ex.message.toString())
            throw ex
        } catch (ex: RemoteException) {
            d(ex.message.toString())
            throw ex
        } catch (ex: Exception) {
            d(ex.message.toString())
        }
        return response
    }

    @Throws(JSONException::class)
    private fun saveImages(imageInfos: ArrayList<CloudImageInfo>) {
        albumOperationBuilder = AlbumDbWriter(bduss)
        val contentProviderOperations = ArrayList<ContentProviderOperation>()
        val uri = AlbumContract.FileColumns.buildAlbumImagesUri(bduss).buildUpon().build()
        // The album's existing image rows are deleted only when cursor is exactly the string
        // "null". A null cursor or the default empty string keeps them. When the delete happens,
        // it comes first in the same batch as the inserts.
        if (cursor.equals("null")) {
            contentProviderOperations.add(ContentProviderOperation.newDelete(uri)
                .withSelection("album_id=?", arrayOf(albumId.toString()))
                .build())
        }

        imageInfos.map { image ->
            // fall back to a stored timestamp when the image has no shooting date
            if (image.mYear == 0 || image.mMonth == 0 || image.mDay == 0) {
                // The timestamp is in seconds, so it is multiplied by 1000 before it goes to
                // DateUtil. If all three sources are zero, the date is computed from timestamp 0.
                val timestamp = getImageTimestamp(image) * 1000
                image.mYear = DateUtil.getYear(timestamp)
                image.mMonth = DateUtil.getMonth(timestamp)
                image.mDay = DateUtil.getDayOfMonth(timestamp)
            }
            val builder = ContentProviderOperation.newInsert(uri)
            // The writer is created at the start of this method, so the non-null assertion holds.
            contentProviderOperations.add(albumOperationBuilder!!.buildImageOperation(albumId, image, builder))
        }
        applyOperations(contentProviderOperations)
    }

    /**
     * Returns the first positive value in this order: date taken, local creation time, server
     * creation time. For example, values of 0, 0 and 1500 give 1500. A null image, or all three
     * values zero, gives 0.
     */
    private fun getImageTimestamp(image: CloudImageInfo?): Long {
        if (image == null) {
            return 0
        }
        var timestamp = 0L
        if (image.dateTakenSeconds > 0) {
            timestamp = image.dateTakenSeconds
        } else if (image.localCTime > 0) {
            timestamp = image.localCTime
        } else if (image.serverCTime > 0) {
            timestamp = image.serverCTime
        }
        return timestamp
    }

    @Throws(JSONException::class)
    private fun applyOperations(ops: ArrayList<ContentProviderOperation>) {
        // The list is cleared only after the batch succeeds. Both provider failures are logged and
        // rethrown as JSONException, which performExecute does not catch.
        try {
            context.contentResolver.applyBatch(AlbumContract.CONTENT_AUTHORITY, ops)
            ops.clear()
        } catch (ex: android.os.RemoteException) {
            e(ex.toString())
            throw JSONException(ex.message)
        } catch (ex: OperationApplicationException) {
            e(ex.toString())
            throw JSONException(ex.message)
        }
    }
}
