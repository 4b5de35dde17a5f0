/*
 * Loader callbacks whose Loader maps each cursor through CursorIdentity, so the cursor itself is
 * the value produced alongside liveData. Loads are throttled to one per second and never stopped
 * here, because onLoadFinished and onLoaderReset do nothing.
 */
package com.baidu.netdisk.kotlin.database.extension

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager

import com.baidu.netdisk.kotlin.database.Query
import com.baidu.netdisk.kotlin.database.QueryParams

class FetchCursorLoaderCallbacks(
    private val receiver: Query,
    private val query: Query,
    private val context: Context,
    private val liveData: MutableLiveData<Any?>
) : LoaderManager.LoaderCallbacks<Cursor> {

    override
    fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): androidx.loader.content.Loader<Cursor> {
        // Query parameters come from query, while the sort order comes from receiver, joined into
        // one comma-separated string.
        return Loader(
            context,
            QueryParams(query), receiver.sort.joinToString(), liveData, CursorIdentity
        ).apply {
            setUpdateThrottle(1000L)
        }
    }

    override
    fun onLoadFinished(
        loader: androidx.loader.content.Loader<Cursor>,
        data: Cursor?
    ) = Unit

    override
    fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) = Unit
}
