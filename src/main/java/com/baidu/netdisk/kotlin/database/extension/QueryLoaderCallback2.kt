/*
 * Loads a query through a Loader and maps each cursor to a Result by reading every row with row
 * and passing the list to something. onCreateLoader passes the query, the joined sort text,
 * liveData and that mapping to the Loader. When oneShot is set, onLoadFinished closes the first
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
import com.baidu.netdisk.kotlin.extension.toList

class QueryLoaderCallback2<Raw : Any, Result : Any>(
    private val this_fetchSomething: Query,
    private val query: Query,
    private val context: Context,
    private val liveData: MutableLiveData<Result>,
    // Reads one row of the cursor as a Raw.
    private val row: Cursor.() -> Raw,
    private val something: (List<Raw>) -> Result,
    private val oneShot: Boolean,
    private val loaderManager: LoaderManager
) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
        // toList may return null, and orEmpty turns that into an empty list. Only the sort of
        // this_fetchSomething is used, so entries a and b give "a, b".
        return Loader(context, QueryParams(query), this_fetchSomething.sort.joinToString(), liveData, { something(toList(row).orEmpty()) }).apply {
            // Reloads caused by content changes are spaced at least 1000 ms apart.
            setUpdateThrottle(1000)
        }
    }

    override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) {
    }

    override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor>, data: Cursor?) {
        if (oneShot) {
            // A class reference is never a Cursor, so the cursor is always closed here
            if (ArrayList::class !is Cursor) {
                data.expect {
                    it?.close()
                }
            }
            // Removing the loader by its id means no further result is delivered.
            loaderManager.destroyLoader(loader.id)
        }
    }
}
