/*
 * Runs a query through a Loader and maps each cursor to a Result by collecting every row, read
 * with row, into a LinkedHashSet for something. onCreateLoader passes the query, the joined sort
 * text, liveData and the mapping to the Loader. With oneShot set, onLoadFinished closes the first
 * cursor and destroys the loader.
 */
package com.baidu.netdisk.kotlin.database.extension

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import com.baidu.netdisk.kotlin.database.Query
import com.baidu.netdisk.kotlin.database.QueryParams
import com.baidu.netdisk.kotlin.extension.expect
import com.baidu.netdisk.kotlin.extension.toCollection

class QueryLoaderCallback5<Raw : Any, Result : Any>(
    private val this_fetchSomething: Query,
    private val query: Query,
    private val context: Context,
    private val liveData: MutableLiveData<Result>,
    // Reads one row of the cursor as a Raw.
    private val row: Cursor.() -> Raw,
    private val something: (LinkedHashSet<Raw>) -> Result,
    private val oneShot: Boolean,
    private val loaderManager: LoaderManager
) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
        // The set keeps the order in which rows are first seen and drops repeats, so rows A, B, A
        // give [A, B]. A null result is replaced by a fresh empty set.
        return Loader(context, QueryParams(query), this_fetchSomething.sort.joinToString(), liveData, { something(toCollection(LinkedHashSet(), row) ?: LinkedHashSet()) }).apply {
            // Reloads caused by data changes come at least 1000 ms apart.
            setUpdateThrottle(1000)
        }
    }

    override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) {
    }

    override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor>, data: Cursor?) {
        if (oneShot) {
            // A class reference is never a Cursor, so the cursor is always closed here
            if (LinkedHashSet::class !is Cursor) {
                data.expect {
                    it?.close()
                }
            }
            // Destroying the loader by its own id stops any later delivery.
            loaderManager.destroyLoader(loader.id)
        }
    }
}
