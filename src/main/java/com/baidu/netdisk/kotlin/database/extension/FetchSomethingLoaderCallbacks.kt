/*
 * Loader callbacks that turn each cursor into a value through the mapper something, with the
 * Loader built from query's parameters, receiver's sort order and the shared liveData. Loads are
 * throttled to one per second. With oneShot, the first finished load closes its cursor and then
 * removes the loader from loaderManager, so it runs only once; without it, the loader keeps
 * reloading.
 */
package com.baidu.netdisk.kotlin.database.extension

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager

import com.baidu.netdisk.kotlin.database.Query
import com.baidu.netdisk.kotlin.database.QueryParams
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success

import java.util.LinkedHashSet

class FetchSomethingLoaderCallbacks(
    private val receiver: Query,
    private val query: Query,
    private val context: Context,
    private val liveData: MutableLiveData<Any?>,
    private val something: (Cursor) -> Any?,
    private val oneShot: Boolean,
    private val loaderManager: LoaderManager
) : LoaderManager.LoaderCallbacks<Cursor> {

    override
    fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): androidx.loader.content.Loader<Cursor> {
        // Two sort entries a and b reach the Loader as the single string "a, b".
        return Loader(
            context,
            QueryParams(query),
            receiver.sort.joinToString(),
            liveData,
            something
        ).apply {
            // At most one result per 1000 ms reaches the callbacks, however often the data
            // changes.
            setUpdateThrottle(1000L)
        }
    }

    override
    fun onLoadFinished(
        loader: androidx.loader.content.Loader<Cursor>,
        data: Cursor?
    ) {
        // A one-shot fetch closes its cursor and drops the loader after the first result
        if (oneShot) {
            if (LinkedHashSet::class !is Cursor) {
                // Closing is skipped for a null cursor; any error it throws goes to e() and
                // failure() rather than propagating.
                try {
                    success(data?.close())
                } catch (e: Throwable) {
                    e.e()
                    failure(e)
                }
            }
            // The loader is destroyed even if closing failed, so a one-shot fetch never delivers a
            // second result.
            loaderManager.destroyLoader(loader.id)
        }
    }

    override
    fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) = Unit
}
