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

/**
 * Single-result variant: something yields one value or null for liveData. With oneShot, the loader
 * stops after one load.
 */
class FetchOneLoaderCallbacks<out EI> constructor(private val thisFetchSomething: Query,
                                                  private val query: Query,
                                                  private val context: Context,
                                                  private val liveData: MutableLiveData<EI?>,
                                                  private val something: ((Cursor) -> EI?),
                                                  private val oneShot: Boolean,
                                                  private val loaderManager: LoaderManager) : LoaderManager.LoaderCallbacks<Cursor> {
	public override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
		val queryParams = QueryParams(query)
		// Filter from query, ordering from thisFetchSomething. For example, ["name", "size DESC"]
		// joins to "name, size DESC".
		return Loader(context, queryParams, thisFetchSomething.sort.joinToString(), liveData, something, null).apply {
			// Content-change reloads come at most once per 1000 ms.
			setUpdateThrottle(1000L)
		}
	}
	public override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor>, data: Cursor?) {
		if (oneShot) {
			if (Any::class !is Cursor) {
				try {
					// Null data closes nothing. A close error is logged and sent to failure.
					success(data?.close())
				} catch (e: Throwable) {
					e.e()
					failure(e)
				}
			}
			// Runs after close whether it succeeded or not.
			loaderManager.destroyLoader(loader.id)
		}
	}
	public override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) {
	}
}
