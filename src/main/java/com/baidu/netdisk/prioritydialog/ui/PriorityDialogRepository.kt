/*
 * Builds a LiveData of priority dialog rows inserted in the last RECENT_WINDOW_MS, sorted by
 * priority descending, for the signed-in account. One content-URI query is shared by a list
 * converter and a cursor loader started through LoaderManager, and that loader is handed the
 * returned LiveData. Account checks run first, then owner checks, and each failure returns before
 * any loader exists.
 */
package com.baidu.netdisk.prioritydialog.ui

import android.database.Cursor
import android.os.Bundle
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.database.QueryParams
import com.baidu.netdisk.kotlin.database.extension.LifecycleViewModelStoreOwner
import com.baidu.netdisk.kotlin.database.extension.select
import com.baidu.netdisk.kotlin.database.extension.toCollection
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.prioritydialog.model.PriorityDialogDatabaseInfoContract
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo

class PriorityDialogRepository {

    /**
     * Must be called on the main thread. The time cutoff is fixed in the where string at call
     * time: at now = 100000 ms, only rows with an insert time above 80000 match, and every later
     * reload uses the same cutoff.
     */
    @MainThread
    fun fetchPriorityDialogData(
        owner: LifecycleOwner
    ): LiveData<ArrayList<PriorityDialogInfo>?> {

        // 指定最近20s内的数据
        val where = "${PriorityDialogDatabaseInfoContract.insertTimeColumn} > " +
                (System.currentTimeMillis() - PriorityDialogConfig.RECENT_WINDOW_MS)

        val baiduAccountInfo = AccountUtils.getInstance().run {
            val uid = this.uid
            val bduss = this.bduss
            // A null or empty uid or bduss returns a LiveData that already holds null, so
            // observers receive null instead of waiting.
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
                return@fetchPriorityDialogData MutableLiveData(null)
            } else {
                Evidence(uid, bduss)
            }
        }

        d("fetchPriorityDialogData")
        // Columns come back as type, content, priority, and convertCursor2PriorityDialog reads
        // them by index 0, 1 and 2, so the two must change together.
        val query = PriorityDialogDatabaseInfoContract.contentUri.select(
            // 只查询需要的列
            PriorityDialogDatabaseInfoContract.typeColumn,
            PriorityDialogDatabaseInfoContract.contentColumn,
            PriorityDialogDatabaseInfoContract.priorityColumn
        ).singleWhere(where).desc(PriorityDialogDatabaseInfoContract.priorityColumn)

        val convertCursor2PriorityDialog: (Cursor) -> PriorityDialogInfo = { cursor ->
            PriorityDialogInfo(
                type = cursor.getInt(0),
                content = cursor.getString(1),
                priority = cursor.getInt(2),
            )
        }

        // Converter given to the loader. It locks on the shared query and moves any cursor past
        // position 0 back to -1. It then fills a new list through query.toCollection with the
        // owner's context, or yields null when there is no context.
        val something2ArrayList: (Cursor) -> ArrayList<PriorityDialogInfo>? = { cursor ->
            synchronized(query) {
                if (cursor.position > 0) {
                    cursor.moveToPosition(-1)
                }
                // A Fragment supplies its own context, which is null while it is detached; a
                // FragmentActivity supplies the application context.
                val ctx = when (owner) {
                    is Fragment -> owner.context
                    is FragmentActivity -> owner.applicationContext
                    else -> null
                }
                ctx?.let {
                    ArrayList<PriorityDialogInfo>().let { list ->
                        query.toCollection(it, list, convertCursor2PriorityDialog)
                    }
                }
            }
        }

        val result = MutableLiveData<ArrayList<PriorityDialogInfo>?>()
        // LifecycleViewModelStoreOwner wraps owner for LoaderManager, so owners that are not a
        // ViewModelStoreOwner stop here with result left unset.
        if (owner !is ViewModelStoreOwner) {
            e("owner must implement ViewModelStoreOwner")
            return result
        }
        // A null context, for example from a detached Fragment, skips loader setup, and result is
        // returned with no value.
        val context = when (owner) {
            is Fragment -> {
                owner.context
            }
            is FragmentActivity -> {
                owner.applicationContext
            }
            else -> {
                e("owner must be Fragment or FragmentActivity")
                null
            }
        }
        context?.let { ctx ->
            val id = (Integer.MIN_VALUE..Integer.MAX_VALUE).random()
            val loaderManager = LoaderManager.getInstance(LifecycleViewModelStoreOwner(owner))
            loaderManager.initLoader(
                id,
                null,
                object : LoaderManager.LoaderCallbacks<Cursor> {
                    // Always false, so onLoadFinished never closes the cursor or destroys the
                    // loader, which keeps running after its first result.
                    val oneShot = false

                    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
                        val queryParams = QueryParams(query)
                        // The sort order is the query's sort entries joined into one string, here
                        // priority descending.
                        return com.baidu.netdisk.kotlin.database.extension.Loader(
                            ctx,
                            queryParams,
                            query.sort.joinToString(),
                            result,
                            something2ArrayList
                        ).also {
                            // 数据1秒刷新一次
                            it.setUpdateThrottle(1000L)
                        }
                    }

                    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
                        if (oneShot) {
                            result.takeUnless { it is Cursor }?.runCatching {
                                data?.close()
                            }?.onFailure {
                                e(it)
                            }
                            loaderManager.destroyLoader(loader.id)
                        }
                    }

                    override fun onLoaderReset(loader: Loader<Cursor>) {}
                }
            )
        }
        return result
    }
}
