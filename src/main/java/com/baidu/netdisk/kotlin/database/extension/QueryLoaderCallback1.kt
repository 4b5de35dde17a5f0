/*
 * Runs a database query through a Loader and turns each cursor into a Result. Every row is read
 * with row, and the resulting list is passed to something. onCreateLoader hands the query, the
 * sort text, liveData and that mapping to the Loader. When oneShot is set, onLoadFinished closes
 * the first cursor and destroys the loader.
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

class QueryLoaderCallback1<Raw : Any, Result : Any>(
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
        // A null list from toList becomes empty, so something always gets a list. Sort entries a
        // and b are joined into "a, b".
        return Loader(context, QueryParams(query), this_fetchSomething.sort.joinToString(), liveData, { something(toList(row).orEmpty()) }).apply {
            // Reloads caused by data changes come at least 1000 ms apart.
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
            // Destroying the loader by its own id stops any later reload.
            loaderManager.destroyLoader(loader.id)
        }
    }
}
