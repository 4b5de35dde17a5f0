/*
 * Pages through the user's cloud albums on the server and writes each page into the album content
 * provider. performExecute runs the loop: fetchAlbumResponse asks for one page at offset start,
 * saveAlbums writes that page as one batch of provider operations, and start then moves forward by
 * the page size. The fields start, saveFailed and albumOperationBuilder carry state from one step
 * to the next and are never reset, so each job object runs one listing.
 */
package com.baidu.netdisk.album.service.job

import android.content.ContentProviderOperation
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver

import androidx.annotation.RequiresApi

import com.baidu.netdisk.album.io.model.CloudAlbum
import com.baidu.netdisk.album.io.model.CloudAlbumResponse
import com.baidu.netdisk.album.provider.AlbumContract
import com.baidu.netdisk.album.provider.AlbumDbWriter
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob

import java.io.IOException

/**
 * Job class that extracts cloud albums from the service and stores them in the database.
 */
@Tag("ListAlbumJob")
class ListAlbumJob(
    /** Receiver for album-related events. */
    val resultReceiver: ResultReceiver?,
    /** The context. */
    val context: Context,
    /** User identity. */
    val bduss: String,
    /** User identity. */
    val uid: String,
    /** Sorting type. */
    val sort: Int,
    /** Album type. */
    val type: Int) :
    BaseReportJob("ListAlbumJob") {

    var albumOperationBuilder: AlbumDbWriter? = null

    /**
     * Offset of the next page request. A value of 0 also marks the first page, which clears the
     * old rows and triggers code 1. limit is the page size sent with every request.
     */
    private var start = 0
    private var limit = 10

    private var saveFailed = false

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Throws(Exception::class)
    override fun performExecute() {
        albumOperationBuilder = AlbumDbWriter(bduss)
        // Example: the pages hold 10, 10 and 3 albums, and hasMore is true on the first two and
        // false on the third. Requests go out at start 0, 10 and 20, and start ends at 23.
        do {
            val response = fetchAlbumResponse() ?: break
            val hasMore = response.hasMore
            val result = response.albums
            // An empty or null page ends the loop even if the server reports more, so the same
            // offset is never requested again.
            val loadMore = hasMore && !result.isNullOrEmpty()

            saveAlbums(response.albums)
            if (saveFailed) break

            // Code 1 is sent only once, and only after the first page has been stored.
            if (start == 0) {
                resultReceiver?.send(1, Bundle.EMPTY)
            }
            start += result?.size ?: 0
            d("request albums list:$start hasMore:$loadMore")
        } while (loadMore)
    }

    /**
     * On failure this reports the problem and returns null, which stops the loop. Network and
     * server exceptions go to ServiceErrorHandler, and any other exception sends code 2.
     */
    private fun fetchAlbumResponse(): CloudAlbumResponse? {
        var response: CloudAlbumResponse? = null
        try {
            /** get albums from server. */
            response = AlbumApi(bduss, uid).listAlbums(sort, type, start, limit)
        } catch (ex: IOException) {
            ServiceErrorHandler.handleIOException(ex, resultReceiver)
        } catch (ex: RemoteException) {
            ServiceErrorHandler.handleRemoteException(ex, resultReceiver)
        } catch (ex: Exception) {
            resultReceiver?.send(2, Bundle.EMPTY)
        }
        return response
    }

    /**
     * Insert album data into the ContentProvider.
     */
    private fun saveAlbums(albumList: ArrayList<CloudAlbum>?) {
        val contentProviderOperations = ArrayList<ContentProviderOperation>()
        // On the first page, a delete of all the user's album rows goes ahead of the inserts in
        // the same batch, so the new list replaces the old one.
        if (start == 0) {
            val deleteUri = AlbumContract.AlbumsTable.buildUri(bduss)
            contentProviderOperations.add(ContentProviderOperation.newDelete(deleteUri)
                .build())
        }
        val uri = AlbumContract.AlbumsTable.buildUri(bduss)
        albumList?.map { album ->
            val builder = ContentProviderOperation.newInsert(uri)
            albumOperationBuilder?.addAlbumValues(album, builder)
            builder.build()
        }?.toList()?.let {
            if (it.isNotEmpty()) {
                contentProviderOperations.addAll(it)
            }
        }
        // The first page always has its delete, so the batch is never empty and an empty first
        // response still clears the table.
        contentProviderOperations.takeIf { it.isNotEmpty() }?.let {
            // A failed batch is reported to the receiver and ends the loop.
            runCatching {
                context.contentResolver.applyBatch(AlbumContract.CONTENT_AUTHORITY, contentProviderOperations)
            }.onFailure {
                saveFailed = true
                resultReceiver?.send(2, Bundle.EMPTY)
            }
        }
    }
}
