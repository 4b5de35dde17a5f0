/*
 * Loader callbacks that build a throttled cursor loader from the query's parameters and sort
 * order, and hand that loader the LiveData and the cursor-to-list mapper. When oneShot is set, the
 * first finished load closes the cursor and destroys the loader.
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

class FetchListLoaderCallbacks1<out EI> constructor(private val thisFetchSomething: Query,
                                                    private val query: Query,
                                                    private val context: Context,
                                                    private val liveData: MutableLiveData<ArrayList<EI>?>,
                                                    private val something: ((Cursor) -> ArrayList<EI>?),
                                                    private val oneShot: Boolean,
                                                    private val loaderManager: LoaderManager) : LoaderManager.LoaderCallbacks<Cursor> {
	public override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
		val queryParams = QueryParams(query)
		// Sort terms are joined with joinToString's default ", ", so ["name ASC", "id DESC"]
		// becomes "name ASC, id DESC"; the parameters come from query but the ordering comes from
		// thisFetchSomething.
		return Loader(context, queryParams, thisFetchSomething.sort.joinToString(), liveData, something).apply {
			setUpdateThrottle(1000L)
		}
	}
	public override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor>, data: Cursor?) {
		if (oneShot) {
			// A KClass is never a Cursor, so this check always passes.
			if (ArrayList::class !is Cursor) {
				try {
					success(data?.close())
				} catch (e: Throwable) {
					e.e()
					failure(e)
				}
			}
			// Destroying the loader by its own id stops any further reloads after the first
			// result.
			loaderManager.destroyLoader(loader.id)
		}
	}
	public override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) {
	}
}
