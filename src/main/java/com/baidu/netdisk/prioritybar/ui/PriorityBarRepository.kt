/*
 * Loads the signed-in account's priority bar entries from a local database table and hands them to
 * the caller as LiveData. The query reads type, content and priority, sorted by ascending priority
 * and limited to one row. A LoaderManager scoped to the given owner runs it. The loader receives
 * the query, the returned LiveData and a lambda that turns the cursor into PriorityBarInfo
 * objects. The method must be called on the main thread.
 */
package com.baidu.netdisk.prioritybar.ui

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
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.prioritybar.model.PriorityBarInfo
import com.baidu.netdisk.prioritybar.model.PriorityFloatingBarDatabaseInfoContract

class PriorityBarRepository {

    /**
     * 查询优先级Bar数据，返回LiveData；未登录时返回值为null的LiveData。
     */
    @MainThread
    fun fetchPriorityBars(owner: LifecycleOwner): LiveData<ArrayList<PriorityBarInfo>?> {
        val accountUtils = AccountUtils.getInstance()
        // If either the uid or the bduss is null or empty, the caller gets a LiveData that already
        // holds null, and no query or loader is created.
        if (accountUtils.uid.isNullOrEmpty() || accountUtils.bduss.isNullOrEmpty()) {
            return MutableLiveData<ArrayList<PriorityBarInfo>?>(null)
        }
        val evidence = Evidence(accountUtils.uid, accountUtils.bduss)
        d("PriorityDialogRepository")
        // The table is chosen by the account uid. With limit(1) and ascending priority, at most
        // one row comes back: the one with the smallest priority value.
        val priorityDatas = PriorityFloatingBarDatabaseInfoContract.shardUri(evidence.uid).select(
            PriorityFloatingBarDatabaseInfoContract.typeColumn,
            PriorityFloatingBarDatabaseInfoContract.contentColumn,
            PriorityFloatingBarDatabaseInfoContract.priorityColumn
        ).limit(1).asc(PriorityFloatingBarDatabaseInfoContract.priorityColumn)
        // The column indexes follow the select order: 0 is type, 1 is content and 2 is priority.
        val transform: (Cursor) -> PriorityBarInfo = { cursor ->
            with(cursor) {
                PriorityBarInfo(getInt(0), getString(1), getInt(2))
            }
        }
        // This runs on the loaded cursor. It returns null when the owner is neither a Fragment nor
        // a FragmentActivity, or when a Fragment currently has no context.
        val async: Cursor.() -> ArrayList<PriorityBarInfo>? = task@{
            // Locking on the shared query object stops two conversions of the same query from
            // running at the same time.
            synchronized(priorityDatas) {
                // A cursor that was read before is rewound to before its first row, so the rows
                // are read again from the start.
                if (this.position > 0) this.moveToPosition(-1)
                val context = when (owner) {
                    is Fragment -> {
                        owner.context
                    }
                    is FragmentActivity -> {
                        owner.applicationContext
                    }
                    else -> {
                        null
                    }
                } ?: return@task null
                return@task priorityDatas.toCollection(context, arrayListOf(), transform)
            }
        }
        // 单次查询时，加载完成后关闭Cursor并销毁Loader
        val oneShot = false
        // 1. to query the database
        val liveData = MutableLiveData<ArrayList<PriorityBarInfo>?>()
        // LoaderManager needs a ViewModelStoreOwner. Without one, the returned LiveData never has
        // a value set.
        if (owner !is ViewModelStoreOwner) {
            e("owner must implement ViewModelStoreOwner")
            return liveData
        }
        // A Fragment supplies its own context and an activity supplies its application context. A
        // null context returns the LiveData with no value set.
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
        context ?: return liveData
        // initLoader reuses any existing loader with the same id, so a random id across the whole
        // Int range makes each call start its own loader in practice.
        val id = (Int.MIN_VALUE..Int.MAX_VALUE).random()
        val manager = LoaderManager.getInstance(LifecycleViewModelStoreOwner(owner))
        manager.initLoader(id, null, object : LoaderManager.LoaderCallbacks<Cursor> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
                val loader = com.baidu.netdisk.kotlin.database.extension.Loader(
                    context,
                    QueryParams(priorityDatas),
                    priorityDatas.sort.joinToString(),
                    liveData,
                    async
                )
                // Reloads caused by content changes are spaced at least 1000 ms apart.
                loader.setUpdateThrottle(1000)
                return loader
            }

            override fun onLoaderReset(loader: Loader<Cursor>) {}

            override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
                // oneShot is false here, so nothing runs and the loader stays registered. If it
                // were true, the cursor would be closed and the loader destroyed after the first
                // result.
                if (oneShot) {
                    if (ArrayList::class !is Cursor) {
                        try {
                            success(data?.close())
                        } catch (throwable: Throwable) {
                            e(throwable)
                            failure(throwable)
                        }
                    }
                    manager.destroyLoader(loader.id)
                }
            }
        })
        // The LiveData is returned right away with no value, before any load has finished.
        return liveData
    }
}
