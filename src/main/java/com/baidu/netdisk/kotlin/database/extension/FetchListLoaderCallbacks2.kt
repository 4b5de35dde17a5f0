/*
 * Loader callbacks that create a cursor loader from the query's parameters and joined sort terms,
 * with reloads spaced by a throttle. The LiveData and the cursor-to-list mapper are passed to the
 * loader, not used here. With oneShot, the first finished load closes its cursor and removes the
 * loader from the manager.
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

class FetchListLoaderCallbacks2<out EI> constructor(private val thisFetchSomething: Query,
                                                    private val query: Query,
                                                    private val context: Context,
                                                    private val liveData: MutableLiveData<ArrayList<EI>?>,
                                                    private val something: ((Cursor) -> ArrayList<EI>?),
                                                    private val oneShot: Boolean,
                                                    private val loaderManager: LoaderManager) : LoaderManager.LoaderCallbacks<Cursor> {
	public override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
		val queryParams = QueryParams(query)
		// The sort terms are joined by ", ": ["size DESC", "name ASC"] yields "size DESC, name
		// ASC". The ordering comes from thisFetchSomething and the parameters come from query.
		return Loader(context, queryParams, thisFetchSomething.sort.joinToString(), liveData, something).apply {
			setUpdateThrottle(1000L)
		}
	}
	public override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor>, data: Cursor?) {
		if (oneShot) {
			// This condition is always true, because a class reference is never a Cursor.
			if (ArrayList::class !is Cursor) {
				try {
					success(data?.close())
				} catch (e: Throwable) {
					e.e()
					failure(e)
				}
			}
			// Removing the loader here means later content changes deliver nothing more.
			loaderManager.destroyLoader(loader.id)
		}
	}
	public override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) {
	}
}
