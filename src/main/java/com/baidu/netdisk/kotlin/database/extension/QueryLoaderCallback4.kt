/*
 * Feeds a query into a Loader and maps each cursor to a Result by collecting every row, read with
 * row, into a Set for something. onCreateLoader passes the query, the joined sort text, liveData
 * and the mapping to the Loader. When oneShot is set, onLoadFinished closes the first cursor and
 * destroys the loader.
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
import com.baidu.netdisk.kotlin.extension.toSet

class QueryLoaderCallback4<Raw : Any, Result : Any>(
    private val this_fetchSomething: Query,
    private val query: Query,
    private val context: Context,
    private val liveData: MutableLiveData<Result>,
    // Reads one row of the cursor as a Raw.
    private val row: Cursor.() -> Raw,
    private val something: (Set<Raw>) -> Result,
    private val oneShot: Boolean,
    private val loaderManager: LoaderManager
) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
        // Repeated rows collapse, so rows read as A, A and B yield a set of two. orEmpty replaces
        // a null set, and sort entries a and b give "a, b".
        return Loader(context, QueryParams(query), this_fetchSomething.sort.joinToString(), liveData, { something(toSet(row).orEmpty()) }).apply {
            // Reloads caused by content changes are spaced at least 1000 ms apart.
            setUpdateThrottle(1000)
        }
    }

    override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) {
    }

    override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor>, data: Cursor?) {
        if (oneShot) {
            // A class reference is never a Cursor, so the cursor is always closed here
            if (Any::class !is Cursor) {
                data.expect {
                    it?.close()
                }
            }
            // Removing the loader by its id means no further result arrives.
            loaderManager.destroyLoader(loader.id)
        }
    }
}
