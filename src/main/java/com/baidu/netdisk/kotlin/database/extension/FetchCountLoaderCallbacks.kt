/*
 * Loader callbacks that build a throttled Loader from one query's parameters and another query's
 * sort order, passing along the live data and the cursor mapper something. When oneShot is set,
 * the first finished load closes its cursor and destroys the loader, so later data changes are not
 * delivered; otherwise finished loads are left untouched.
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

class FetchCountLoaderCallbacks(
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
        // The sort entries are joined with ", ", so two entries a and b become the single string
        // "a, b".
        return Loader(
            context, QueryParams(query),
            receiver.sort.joinToString(), liveData, something
        ).apply {
            // Reloads are delivered at most once per 1000 ms, so a burst of changes collapses into
            // one result.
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
            if (Int::class !is Cursor) {
                // A null cursor is skipped by the safe call; an error from closing is caught and
                // passed to e() and failure() instead of escaping into the LoaderManager.
                try {
                    success(data?.close())
                } catch (e: Throwable) {
                    e.e()
                    failure(e)
                }
            }
            loaderManager.destroyLoader(loader.id)
        }
    }

    override
    fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) = Unit
}
