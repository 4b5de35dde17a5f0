/*
 * Loader callbacks that build a Loader publishing a Set of mapped rows into liveData. When oneShot
 * is set, the first finished load closes its cursor and destroys the loader, so liveData gets no
 * further updates.
 */
package com.baidu.netdisk.kotlin.database.extension

import android.content.Context
import android.database.Cursor
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager

import com.baidu.netdisk.kotlin.database.Query
import com.baidu.netdisk.kotlin.database.QueryParams
import com.baidu.netdisk.kotlin.extension.toSet
import com.baidu.netdisk.kotlin.extension.e

internal class FetchSetLoaderCallbacksAlt<T : Any>(
        private val source: Query,
        private val query: Query,
        private val context: Context,
        private val liveData: MutableLiveData<Set<T>>,
        private val something: (Cursor) -> T,
        private val oneShot: Boolean,
        private val loaderManager: LoaderManager
) : LoaderManager.LoaderCallbacks<Cursor?> {
    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor?> {
        // Sort columns are joined with ", ", and orEmpty turns a null mapping result into an empty
        // set.
        return Loader(context, QueryParams(query), source.sort.joinToString(),
            liveData, { toSet(something).orEmpty() }).apply {
            // Reloads caused by data changes are throttled to at most one per 1000 ms.
            setUpdateThrottle(1000L)
        }
    }

    override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor?>, data: Cursor?) {
        if (oneShot) {
            // A failure to close is logged through e and does not stop the loader from being
            // destroyed.
            runCatching { data?.close() }
                .onFailure(Throwable::e)
            loaderManager.destroyLoader(loader.id)
        }
    }

    /**
     * Nothing to release here, because these callbacks never keep the cursor.
     */
    override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor?>) {

    }
}
