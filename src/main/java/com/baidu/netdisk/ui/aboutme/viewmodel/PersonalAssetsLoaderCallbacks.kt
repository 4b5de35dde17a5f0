/*
 * Connects a LoaderManager to the custom cursor Loader for the personal-assets list.
 * onCreateLoader builds the loader from the query, sort order, target LiveData and cursor mapper.
 * onLoadFinished acts only in one-shot mode: it closes the cursor and destroys the loader after
 * the first result.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.baidu.netdisk.kotlin.database.Query
import com.baidu.netdisk.kotlin.database.QueryParams
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.ui.aboutme.model.operation.MiddleNode

class PersonalAssetsLoaderCallbacks(
    private val sortQuery: Query,
    private val query: Query,
    private val context: Context,
    private val liveData: MutableLiveData<ArrayList<MiddleNode>?>,
    private val something: Function1<Cursor, ArrayList<MiddleNode>?>,
    private val oneShot: Boolean,
    private val loaderManager: LoaderManager) : LoaderManager.LoaderCallbacks<Cursor> {

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // The sort terms are joined with the default ", " separator, so terms "a ASC" and "b DESC"
        // become "a ASC, b DESC".
        val loader = com.baidu.netdisk.kotlin.database.extension.Loader(
            context = context,
            queryParams = QueryParams(query),
            order = sortQuery.sort.joinToString(),
            livedata = liveData,
            something = something)
        // Reloads caused by content changes are spaced at least 1000 ms apart.
        loader.setUpdateThrottle(1000)
        return loader
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // With oneShot false, as the repository passes it, nothing happens here and the loader
        // keeps running.
        if (oneShot) {
            // Closing the cursor is reported through success, and any throwable is logged and
            // passed to failure. The loader is destroyed either way, so it delivers no further
            // results.
            try {
                success(data?.close())
            } catch (throwable: Throwable) {
                e(throwable)
                failure(throwable)
            }
            loaderManager.destroyLoader(loader.id)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // nothing
    }
}
