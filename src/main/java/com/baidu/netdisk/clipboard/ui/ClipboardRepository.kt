/*
 * Serves the oldest clipboard row inserted in the last fifteen seconds as LiveData. It checks the
 * account, builds the query, then registers a loader on the owner that keeps running the query and
 * pushes each result into the returned LiveData. The owner must be a ViewModelStoreOwner and a
 * Fragment or FragmentActivity; otherwise the LiveData is returned but never receives a value.
 */
package com.baidu.netdisk.clipboard.ui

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
import com.baidu.netdisk.clipboard.module.ClipboardDatabaseInfoContract
import com.baidu.netdisk.clipboard.module.ClipboardItem
import com.baidu.netdisk.kotlin.database.QueryParams
import com.baidu.netdisk.kotlin.database.extension.LifecycleViewModelStoreOwner
import com.baidu.netdisk.kotlin.database.extension.select
import com.baidu.netdisk.kotlin.database.extension.toOne
import com.baidu.netdisk.kotlin.extension.e

class ClipboardRepository {
    @MainThread
    fun fetchClipboardData(owner: LifecycleOwner): LiveData<ClipboardItem?> {
        val accountUtils = AccountUtils.getInstance()
        // Without a logged-in uid and bduss, callers at once get LiveData already holding null.
        if (accountUtils.uid.isNullOrEmpty() || accountUtils.bduss.isNullOrEmpty()) {
            return MutableLiveData(null)
        }
        val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
        val time = System.currentTimeMillis() - ClipboardTimeConfig.RECENT_WINDOW_MILLIS
        // Rows newer than now minus the window, oldest id first, one row: with now at 100000 the
        // clause is insert time > 85000.
        val query = (ClipboardDatabaseInfoContract.insertTimeColumn.toString() + " > " + time)
            .let { whereClause ->
                ClipboardDatabaseInfoContract.contentUri.select(
                    ClipboardDatabaseInfoContract.contentColumn,
                    ClipboardDatabaseInfoContract.labelColumn,
                    ClipboardDatabaseInfoContract.insertTimeColumn
                ).singleWhere(whereClause)
                    .asc(ClipboardDatabaseInfoContract.idColumn).limit(1)
            }
        // Reads columns by their select order (content, label, insert time) and turns null strings
        // into empty ones.
        val singleOperate: (Cursor) -> ClipboardItem = { cursor ->
            ClipboardItem(
                cursor.getString(0)?:"",
                cursor.getString(1)?:"",
                cursor.getLong(2)
            )
        }
        // Builds the item by running query through toOne with the owner's context; yields null
        // when no context is found.
        val singleConsumer: (Cursor) -> ClipboardItem? = { cursor ->
            val context = when (owner) {
                is Fragment -> owner.context
                is FragmentActivity -> owner.applicationContext
                else -> null
            }
            context?.let { query.toOne(it, singleOperate) }
        }
        val live = MutableLiveData<ClipboardItem?>()
        if (owner !is ViewModelStoreOwner) {
            "owner must implement ViewModelStoreOwner".e()
            return live
        }
        val context = when (owner) {
            is Fragment -> owner.context
            is FragmentActivity -> owner.applicationContext
            else -> {
                "owner must be Fragment or FragmentActivity".e()
                null
            }
        }
        // A Fragment with no attached context also ends here with an empty LiveData.
        context ?: return live
        // 持续监听数据变化，加载完成后不销毁 loader
        val oneShot = false
        // A random id from the full Int range keeps each call from reusing a loader that
        // initLoader already holds under the same id.
        val id = (Int.MIN_VALUE..Int.MAX_VALUE).random()
        val loadManager = LoaderManager.getInstance(LifecycleViewModelStoreOwner(owner))
        loadManager.initLoader(id, null,
            object : LoaderManager.LoaderCallbacks<Cursor> {
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
                    val loader =
                        com.baidu.netdisk.kotlin.database.extension.Loader(
                            context, QueryParams(query), query.sort.joinToString(), live,
                            singleConsumer
                        )
                    // Reloads triggered by content changes run at most once per second.
                    loader.setUpdateThrottle(1000L)
                    return loader
                }

                override fun onLoaderReset(loader: Loader<Cursor>) = Unit

                // With oneShot false this branch does not run, so the loader stays alive and keeps
                // delivering updates.
                override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
                    if (oneShot) {
                        if (ClipboardItem::class !is Cursor) {
                            kotlin.runCatching { data?.close() }
                                .onFailure { it.e() }
                        }
                        loadManager.destroyLoader(loader.id)
                    }
                }

            })
        return live
    }
}
