/*
 * Runs a query through a Loader and maps each cursor to a Result by reading every row with row
 * into a Set, which goes to something. onCreateLoader passes the query, the joined sort text,
 * liveData and this mapping to the Loader. With oneShot set, onLoadFinished closes the first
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
import com.baidu.netdisk.kotlin.extension.toSet

class QueryLoaderCallback3<Raw : Any, Result : Any>(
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
        // Rows read as A, A and B give a two-element set. A null set becomes empty, and sort
        // entries a and b join to "a, b".
        return Loader(context, QueryParams(query), this_fetchSomething.sort.joinToString(), liveData, { something(toSet(row).orEmpty()) }).apply {
            // Reloads caused by data changes come at least 1000 ms apart.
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
            // Destroying by this loader's id stops later reloads.
            loaderManager.destroyLoader(loader.id)
        }
    }
}
