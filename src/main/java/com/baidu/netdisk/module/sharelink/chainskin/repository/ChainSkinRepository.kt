/*
 * Exposes the current account's skin records as LiveData fed by a LoaderManager, and clears them
 * through the same per-uid skin URI. getSkinList checks the account, builds a Query on the uid's
 * URI and registers a cursor loader. The loader receives the output LiveData and a selector that
 * maps rows to SkinInfo through CursorToSkinInfo. deleteSkinList builds that URI with Disable.ALL
 * instead of Disable.EMPTY. Both methods stop early when uid or bduss is empty.
 */
package com.baidu.netdisk.module.sharelink.chainskin.repository

import android.content.Context
import android.database.Cursor
import android.os.Bundle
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
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfoContract
import com.baidu.netdisk.kotlin.database.Query
import com.baidu.netdisk.kotlin.database.QueryParams
import com.baidu.netdisk.kotlin.database.extension.Disable
import com.baidu.netdisk.kotlin.database.extension.LifecycleViewModelStoreOwner
import com.baidu.netdisk.kotlin.database.extension.notify
import com.baidu.netdisk.kotlin.database.extension.toCollection
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.kotlin.extension.success
import kotlin.ranges.random

class ChainSkinRepository {

    /**
     * Returns null only when uid or bduss is empty. Otherwise it always returns a LiveData, which
     * stays unfed when the owner is not a ViewModelStoreOwner or is neither a Fragment nor a
     * FragmentActivity.
     */
    fun getSkinList(owner: LifecycleOwner): LiveData<ArrayList<SkinInfo>>? {
        with(AccountUtils.getInstance()) {
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
                return null
            }
            val evidence = Evidence(uid, bduss)
            // The query targets the skin URI derived from the account uid, so each account reads
            // only its own rows.
            val query =
                Query(with(evidence.uid) {
                    SkinInfoContract.skinUri(this).notify(Disable.EMPTY)
                })

            // Runs under a lock on query so that two conversions never interleave. It yields null
            // when no context can be taken from the owner.
            val selector: (Cursor) -> ArrayList<SkinInfo>? = {
                synchronized(query) {
                    // A cursor already moved past its first row is put back before the first row,
                    // so the next read walks it from its start.
                    if (it.position > 0) {
                        it.moveToPosition(-1)
                    }
                    // Fragment is tested first. A detached fragment has a null context, which
                    // makes the selector return null. An activity supplies its application context
                    // instead.
                    when (owner) {
                        is Fragment -> {
                            owner.context
                        }
                        is FragmentActivity -> {
                            owner.applicationContext
                        }
                        else -> null
                    }?.let { context ->
                        query.toCollection(context, ArrayList(), CursorToSkinInfo)
                    }
                }
            }
            // 执行select操作
            val parcel = MutableLiveData<ArrayList<SkinInfo>>()
            // Loaders need a ViewModelStore, so without one no loader is created and e() is called
            // on a message instead.
            if (owner is ViewModelStoreOwner) {
                when (owner) {
                    is Fragment -> {
                        owner.context
                    }
                    is FragmentActivity -> {
                        owner.applicationContext
                    }
                    else -> {
                        "owner must be Fragment or FragmentActivity".e()
                        null
                    }
                }?.let { context ->
                    val loaderManager = LoaderManager.getInstance(LifecycleViewModelStoreOwner(owner))
                    // A random id from the full Int range makes initLoader almost always create a
                    // new loader per call instead of reusing one registered under the same id.
                    loaderManager.initLoader((Int.MIN_VALUE..Int.MAX_VALUE).random(), null,
                        object : LoaderManager.LoaderCallbacks<Cursor> {
                            override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
                                return com.baidu.netdisk.kotlin.database.extension.Loader(context, QueryParams(query), query.sort.joinToString(), parcel, selector)
                                    .apply {
                                        // Updates from this loader are throttled to 1000 ms.
                                        setUpdateThrottle(1000)
                                    }
                            }

                            override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
                                // With oneShot false, the close-and-destroy branch is skipped, so
                                // the loader stays registered after each load.
                                val oneShot = false
                                if (oneShot) {
                                    // 如果LivaData的类型是Cursor，由LivaData或数据库管理Cursor的生命周期
                                    if (ArrayList::class !is Cursor) {
                                        try {
                                            success(data?.close())
                                        } catch (e: Throwable) {
                                            e.e()
                                            failure(e)
                                        }
                                    }
                                    loaderManager.destroyLoader(loader.id)
                                }
                            }

                            override fun onLoaderReset(loader: Loader<Cursor>) {}
                        })
                }
            } else {
                "owner must implement ViewModelStoreOwner".e()
            }
            // The caller observes this LiveData; it is filled only through the loader it was
            // passed to.
            return parcel
        }
    }

    /**
     * Applies the contentResolver block's unary minus to the current uid's skin URI, built with
     * Disable.ALL. An empty uid or bduss makes it return without touching the resolver.
     */
    fun deleteSkinList(context: Context) {
        with(AccountUtils.getInstance()) {
            if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
                return
            }
            val evidence = Evidence(uid, bduss)
            context.contentResolver {
                val uri = with(evidence.uid) {
                    SkinInfoContract.skinUri(this).notify(Disable.ALL)
                }
                -uri
            }
        }
    }
}
