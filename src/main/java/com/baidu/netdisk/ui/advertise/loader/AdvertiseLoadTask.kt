/*
 * Loads the advertisements whose schedule has not ended from a content provider on a background
 * thread, then hands them to a listener. For each schedule row, a loader is built through a cursor
 * factory. Separate provider queries then fill in its content map, action, callback URLs and
 * per-account closed flag, in that order. Loaders that are BannerAdvertiseAdapter2 are merged, so
 * only the first stays in the list and later ones add their advertisement to it. A runtime error
 * while walking the rows sets a flag that makes delivery report failure instead of success.
 */
package com.baidu.netdisk.ui.advertise.loader

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.util.Pair
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.advertise.io.model.Action
import com.baidu.netdisk.advertise.io.model.Advertise
import com.baidu.netdisk.advertise.storage.db.AdvertiseContract
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper
import com.baidu.netdisk.db.cursor.CursorUtils
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.net.CompatAsyncTask
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.utils.TimeUtils

@Tag("AdvertiseLoadTask")
class AdvertiseLoadTask(
        private var context: Context,
        private var onLoadFinishListener: IOnLoadFinishListener) : CompatAsyncTask<Void, Void, List<AdvertiseLoader>>() {

    /**
     * Set only by the catch in queryScheduledAdvertises and read in deliverResult to pick the
     * listener callback; it is never reset.
     */
    private var loadFailed: Boolean = false

    override fun doInBackground(vararg params: Void?): List<AdvertiseLoader>? = loadAdvertises(*params)

    override fun onPostExecute(result: List<AdvertiseLoader>?) = deliverResult(result)

    fun loadAdvertises(vararg params: Void?): List<AdvertiseLoader>? {
        "AppLaunch:Advertise Load Start".d()
        return queryScheduledAdvertises()
    }

    private fun queryScheduledAdvertises(): ArrayList<AdvertiseLoader> {
        // Divided by 1000 to match the units of end_time; a row with end_time 0 counts as never
        // ending, and any other row matches only while its end_time is later than this value.
        val currentTime = TimeUtils.getTime() / 1000

        context.contentResolver.query(
                AdvertiseContract.Schedule.CONTENT_URI, AdvertiseContract.Schedule.Query.PROJECTION,
                "end_time=? OR end_time>?",
                arrayOf(0.toString(), currentTime.toString()), null)
                ?.use {
                    // The wrapper turns each row into an AdvertiseLoader through AdvertiseFactory.
                    val cursor = CreatorCursorWrapper(it, AdvertiseFactory())
                    val loaders = ArrayList<AdvertiseLoader>()
                    "advertises size in db = ${cursor.count}".d()

                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                val adapter = cursor.createItem() as AdvertiseLoader
                                // Content must be loaded before prepareContents runs, because
                                // prepareContents only shows advertisements whose content is
                                // already non-empty.
                                loadContents(adapter.advertise)
                                "loadAdvertises fetchAdvertise ${adapter.advertise.id}".d()
                                prepareContents(adapter)
                                loadAction(adapter.advertise)
                                loadCallbacks(adapter.advertise)
                                loadClosedState(adapter)

                                // 同类型的多个广告合并到第一个适配器中
                                if (adapter is BannerAdvertiseAdapter2) {
                                    // Banner rows A, B and C produce one loader: the first adds
                                    // its own advertisement, and the later two add theirs to it
                                    // and are dropped.
                                    val first = loaders.firstOrNull { it is BannerAdvertiseAdapter2 }
                                    if (first == null) {
                                        adapter.addAdvertise(adapter.advertise)
                                        loaders.add(adapter)
                                    } else {
                                        (first as? BannerAdvertiseAdapter2)?.addAdvertise(adapter.advertise)
                                    }
                                } else {
                                    loaders.add(adapter)
                                }
                            } while (cursor.moveToNext())
                        }
                    } catch (e: RuntimeException) {
                        // Loaders built before the failing row stay in the list and are still
                        // returned.
                        loadFailed = true
                    } finally {
                        cursor.close()
                    }
                    // Returns from the whole function, since use is inline.
                    return loaders
                }

        // Reached only when the provider returns a null cursor.
        return ArrayList<AdvertiseLoader>()
    }

    private fun prepareContents(advertiseAdapter: AdvertiseLoader) {
        // When content is null or empty, showAdvertise is not called.
        advertiseAdapter.advertise.content?.let {
            if (it.isNotEmpty()) {
                advertiseAdapter.showAdvertise()
            }
        }
    }


    @SuppressLint("Recycle")
    private fun loadContents(advertise: Advertise) {
        context.contentResolver.query(
                AdvertiseContract.Contents.buildContentsUri(advertise.id),
                AdvertiseContract.Contents.Query.PROJECTION, null, null, null)?.let { cursor ->
            val contents = HashMap<String, ArrayList<String>>()
            CreatorCursorWrapper(cursor, ContentFactory()).use {
                // Returning here leaves advertise.content unchanged when there are no rows.
                if (!cursor.moveToFirst()) {
                    return
                }
                do {
                    val pair = it.createItem() as Pair<String, String>
                    // Values under the same key are grouped in row order, so rows (k, a) and (k,
                    // b) give {k: [a, b]}.
                    val value = contents[pair.first] ?: ArrayList<String>()
                    value.add(pair.second)
                    contents[pair.first] = value
                } while (cursor.moveToNext())
            }

            advertise.content = contents
        }
    }


    @SuppressLint("Recycle")
    private fun loadAction(advertise: Advertise) {
        context.contentResolver.query(
                AdvertiseContract.Actions.buildActionsUri(advertise.id),
                AdvertiseContract.Actions.Query.PROJECTION, null, null, null)?.let { cursor ->
            advertise.action = CreatorCursorWrapper(cursor, ActionFactory()).use {
                // With no rows, action is left unassigned; otherwise only the first row is used.
                if (!it.moveToFirst()) {
                    return
                }
                it.createItem() as Action
            }
        }
    }

    @SuppressLint("Recycle")
    private fun loadCallbacks(advertise: Advertise) {
        context.contentResolver.query(
                AdvertiseContract.Callbacks.buildCallbacksUri(advertise.id),
                AdvertiseContract.Callbacks.Query.PROJECTION, null, null, null)?.let {
            // CallbackUrls reads and closes this cursor.
            val callbackUrls = CallbackUrls(it)
            advertise.showUrl = callbackUrls.getShowUrl()
            advertise.clickUrl = callbackUrls.getClickUrl()
        }
    }

    private fun loadClosedState(loader: AdvertiseLoader) {
        // Only advertisements that can be closed query the personal table.
        if (!loader.advertise.canClose()) {
            return
        }

        var cursor: Cursor? = null
        try {
            cursor = BaseApplication.getInstance().contentResolver.query(
                    AdvertiseContract.Personal.CONTENT_URI, AdvertiseContract.Personal.Query.PROJECTION,
                    "advertise_id=? AND account_uid=? AND is_closed=?",
                    arrayOf(loader.advertise.id.toString(), AccountUtils.getInstance().getUid().toString(), 1.toString()),
                    null)
            // Closed when at least one row marks this advertisement closed for the current account
            // uid; a null cursor counts as not closed.
            loader.setClosed(cursor?.count ?: 0 > 0)
        } finally {
            CursorUtils.closeQuietly(cursor)
        }
    }

    open fun deliverResult(data: List<AdvertiseLoader>?) {
        // Called from onPostExecute, so the listener is notified after the task's own post-execute
        // step.
        super.onPostExecute(data);
        if (loadFailed) {
            onLoadFinishListener.onLoadFailed()
        } else {
            onLoadFinishListener.onLoadSuccess(data)
        }
        "AppLaunch:Advertise Load End".d()
    }

}
