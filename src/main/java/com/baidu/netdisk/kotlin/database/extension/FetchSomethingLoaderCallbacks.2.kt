package com.baidu.netdisk.kotlin.database.extension

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import com.baidu.netdisk.kotlin.database.Query
import com.baidu.netdisk.kotlin.database.QueryParams
import com.baidu.netdisk.kotlin.extension.expectSafeCall

class FetchSomethingLoaderCallbacks(
    private val query: Query,
    private val params: Query,
    private val context: Context,
    private val liveData: MutableLiveData<Any?>,
    private val something: (Cursor) -> Any?,
    private val oneShot: Boolean,
    private val loaderManager: LoaderManager,
) : LoaderManager.LoaderCallbacks<Cursor> {
    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
        // The one-second throttle limits how often content changes are redelivered.
        return Loader(
            context,
            QueryParams(params),
            query.sort.joinToString(),
            liveData,
            something
        ).apply { setUpdateThrottle(1000) }
    }

    override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor>, data: Cursor?) {
        // In one-shot mode the cursor is closed and the loader destroyed after the first result,
        // so later content changes are not observed.
        if (oneShot) {
            expectSafeCall {
                data?.close()
            }
            loaderManager.destroyLoader(loader.id)
        }
    }

    /**
     * Nothing is held here that needs releasing on reset.
     */
    override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) = Unit
}
