/*
 * Runs a ContentResolver query on a background AsyncTask and publishes the resulting Cursor, or a
 * value parsed from it, as LiveData. setCursorData stores the query, starts a QueryTask and can
 * register a ContentObserver whose onChange cancels the running task and queries again. Each new
 * result replaces the old value, whose cursor is then closed. Removing the last observer
 * unregisters the ContentObserver and closes the current cursor.
 */
package com.baidu.netdisk.platform.lifecycle

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

@Tag("CursorLiveData")
open class CursorLiveData<T : Any>(val context: Context) : MutableLiveData<T>() {
    /**
     * Set by setCursorData and read by startQuery, so setCursorData must run before any query
     * starts or onChange fires.
     */
    private lateinit var queryResource: CursorQuery<T>
    private var uriObserver: UriObserver? = null
    /**
     * Only the most recently started task is kept, so only that one can be cancelled.
     */
    private var queryTask: QueryTask<T>? = null

    /**
     * 设置Query需要的数据源
     */
    fun setCursorData(uri: Uri, projection: Array<out String>?, selection: String?,
                      selectionArgs: Array<out String>?, orderBy: String?,
                      observeChange: Boolean, parse: ((Cursor) -> T)? = null) {

        queryResource = CursorQuery(context.contentResolver, uri, projection,
                selection, selectionArgs, orderBy, parse)

        // Cancelling first stops an older, slower query from publishing after the new one.
        queryTask?.cancel(true)
        startQuery()

        " DBG setContentCursor  uri:$uri ".d()

        if (observeChange) {
            // only re-register when no observer exists yet or the uri changed
            uriObserver?.takeIf { it.uri == uri } ?: kotlin.run {
                unregisterObserver()
                // Handler() binds to the calling thread's Looper, so onChange is delivered on that
                // thread, and the call throws if that thread has no Looper.
                val handler = Handler()
                val observer = ChangeObserver(uri, handler)
                context.contentResolver.registerContentObserver(uri, false, observer)
                uriObserver = UriObserver(uri, observer)
            }
        } else {
            unregisterObserver()
        }
    }

    private fun startQuery() {
        queryTask = QueryTask(this)
        // The thread pool executor lets queries run concurrently instead of waiting behind other
        // AsyncTasks on the default serial executor.
        queryTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, queryResource)
    }

    /**
     * 解除CursorLivedata关联的Observer
     */
    private fun unregisterObserver() {
        uriObserver?.also {
            context.contentResolver?.unregisterContentObserver(it.contentObserver)
        }
        uriObserver = null
    }

    private inner class ChangeObserver(
            private val uri: Uri,
            handler: Handler) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            " DBG setContentCursor onChange uri:$uri ".d()
            " DBG setContentCursor onChange contentObserver:$this livedata:${this@CursorLiveData}".d()
            queryTask?.cancel(true)
            startQuery()
        }
    }

    /**
     * Closes the cursor taken from value unless oldValue is non-null and yields that same cursor.
     * onPostExecute calls it as (new, old), so the old cursor is closed only when it differs from
     * the new one. removeObserver passes (null, current), which closes the current cursor.
     */
    private fun releaseCursors(oldValue: T?, value: T?) {
        val oldCursor: Cursor? = oldValue?.getCursorOrCursorData()?.toCursor()
        val cursor: Cursor? = value?.getCursorOrCursorData()?.toCursor()
        if (oldValue == null || cursor != oldCursor) {
            cursor?.close()
        }
    }

    /**
     * Subclasses override this when T wraps its cursor. The default treats T itself as a Cursor or
     * MappingCursorList.
     */
    open fun T.getCursorOrCursorData(): Any? {
        return this
    }

    /**
     * Any other type yields null, so nothing is closed for it.
     */
    private fun Any?.toCursor(): Cursor? {
        return when (this) {
            is Cursor -> this
            is MappingCursorList<*> -> this.getCursor()
            else -> null
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        // Once the last observer is gone, change notifications stop and the held cursor is closed.
        if (!hasObservers()) {
            unregisterObserver()
            releaseCursors(null, value)
        }
    }

    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        if (!hasObservers()) {
            unregisterObserver()
            releaseCursors(null, value)
        }
    }

    private class CursorQuery<T : Any>(val contentResolver: ContentResolver,
                                       val uri: Uri,
                                       val projection: Array<out String>?,
                                       val selection: String?,
                                       val selectionArgs: Array<out String>?,
                                       val orderBy: String?,
                                       val parse: ((Cursor) -> T)?)

    private class UriObserver(val uri: Uri, val contentObserver: ContentObserver)

    private class QueryTask<T : Any>(val cursorLiveData: CursorLiveData<T>) : AsyncTask<CursorQuery<T>, Void, T?>() {
        private val createTime = System.currentTimeMillis()
        override fun doInBackground(vararg params: CursorQuery<T>): T? {
            return queryCursor(*params)
        }

        fun queryCursor(vararg resources: CursorQuery<T>?): T? {
            resources[0]?.run {
                "DBG setContentCursor do in back start $createTime ${System.currentTimeMillis() - createTime} $uri".d()
                " DBG QUERY_CUR uri:$uri ".d()
                val cursor: Cursor? = contentResolver.query(uri, projection, selection, selectionArgs, orderBy)
                cursor?.let {
                    // With no observers, nothing would publish or later release this cursor, so it
                    // is closed here and null is returned.
                    if (!cursorLiveData.hasObservers()) {
                        it.close()
                        return null
                    }
                    return if (parse != null) {
                        parse.invoke(it)
                    } else {
                        // Without a parser the cursor itself must be a T, otherwise the safe cast
                        // yields null and nothing is published.
                        it as? T
                    }
                }
            }
            return null
        }

        override fun onPostExecute(data: T?) {
            "DBG setContentCursor do in post start $createTime ${System.currentTimeMillis() - createTime} ".d()
            super.onPostExecute(data)
            data?.also {
                // An identical result is ignored, so the current cursor is neither dispatched
                // again nor closed.
                if (cursorLiveData.value == it) return
                val oldValue = cursorLiveData.value
                cursorLiveData.value = it
                cursorLiveData.releaseCursors(it, oldValue)
            }
        }

        override fun onCancelled(data: T?) {
            // A result from a cancelled task is never published, so its cursor is closed here.
            cursorLiveData.releaseCursors(null, data)
        }
    }
}
