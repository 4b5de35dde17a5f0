/*
 * Loader callbacks that fill a LiveData of maps: onCreateLoader builds a cursor loader from the
 * query's parameters and sort order and gives it the LiveData and the cursor-to-map mapper. If
 * oneShot is set, the first finished load closes the cursor and destroys the loader, so later data
 * changes are not delivered.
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

class FetchMapLoaderCallbacks<out K, out V> constructor(private val thisFetchSomething: Query,
                                                        private val query: Query,
                                                        private val context: Context,
                                                        private val liveData: MutableLiveData<Map<K, V>?>,
                                                        private val something: ((Cursor) -> Map<K, V>?),
                                                        private val oneShot: Boolean,
                                                        private val loaderManager: LoaderManager) : LoaderManager.LoaderCallbacks<Cursor> {
	public override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
		val queryParams = QueryParams(query)
		// joinToString uses ", " between terms, so ["a ASC", "b DESC"] becomes "a ASC, b DESC";
		// the ordering comes from thisFetchSomething and the filter parameters come from query.
		return Loader(context, queryParams, thisFetchSomething.sort.joinToString(), liveData, something).apply {
			setUpdateThrottle(1000L)
		}
	}
	public override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor>, data: Cursor?) {
		if (oneShot) {
			// A KClass value is never a Cursor, so this branch always runs.
			if (Map::class !is Cursor) {
				try {
					success(data?.close())
				} catch (e: Throwable) {
					e.e()
					failure(e)
				}
			}
			// The loader's own id is used, so only this loader is torn down.
			loaderManager.destroyLoader(loader.id)
		}
	}
	public override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) {
	}
}
