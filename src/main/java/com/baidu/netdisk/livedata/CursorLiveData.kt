/*
 * Exposes the result of a ContentResolver query as LiveData, either as the raw Cursor or as the
 * output of a caller-supplied parse function. setCursorData stores the query, cancels any running
 * load and asks intervalTrigger to schedule this object as its command. When handle runs, it
 * starts a LoadTask on the thread pool, and that task sets the loaded result as the value on the
 * main thread. An optional ContentObserver on the uri repeats that scheduling on every change.
 * Cursors held by replaced values, cancelled loads, or the value left when the last observer goes
 * are closed.
 */
package com.baidu.netdisk.livedata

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
class CursorLiveData<T>(val context: Context, intervalTime: Long = 300) : MutableLiveData<T>(),
        ICommand {
    /**
     * intervalTrigger receives this object as its ICommand and calls back handle().
     */
    private val intervalTrigger = DelayedCommandHandler(intervalTime, this)
    /**
     * Set by setCursorData; handle reads it, so update must not run before the first
     * setCursorData.
     */
    private lateinit var queryResource: CursorQuery<T>
    private var observerHolder: ObserverHolder? = null
    /**
     * The load in flight, kept so a newer query or load can cancel it first.
     */
    private var loadTask: LoadTask<T>? = null

    fun setCursorData(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                      orderBy: String?, observeChange: Boolean, parse: ((Cursor) -> T)? = null) {
        queryResource = CursorQuery(context.contentResolver, uri, projection, selection, selectionArgs, orderBy, parse)
        // Passing false lets a running query finish, but AsyncTask then routes its result to
        // onCancelled, so the old result is never set as the value.
        loadTask?.cancel(false)
        update()

        " DBG setContentCursor  uri:$uri ".d()

        if (observeChange) {
            // With the same uri the existing observer stays; a different uri, or none yet,
            // replaces it.
            val shouldRegister = observerHolder == null || observerHolder?.uri != uri
            if (shouldRegister) {
                unregisterObserver()
                // The no-argument Handler binds to the calling thread's Looper, so onChange runs
                // on the thread that called setCursorData.
                val newObserverHandler = Handler()
                val newObserver = CursorChangeObserver(uri, newObserverHandler)
                context.contentResolver.registerContentObserver(uri, false, newObserver)
                observerHolder = ObserverHolder(uri, newObserver)
            }
        } else {
            unregisterObserver()
        }
    }

    override fun handle() {
        loadTask?.cancel(false)
        loadTask = LoadTask(this).apply {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, queryResource)
        }
    }

    fun update() {
        intervalTrigger.scheduleCommand()
    }

    private fun unregisterObserver() {
        observerHolder?.let {
            context.contentResolver?.unregisterContentObserver(it.contentObserver)
        }
        observerHolder = null
    }

    override fun postValue(value: T) {
        val oldValue = this.value
        super.postValue(value)
    }

    override fun setValue(value: T) {
        val oldValue = this.value
        super.setValue(value)
        closeStaleCursors(value, oldValue)
    }

    /**
     * Closes lastData's cursor when data is null or holds a different cursor: with old A and new
     * A, A stays open; with old A and new B, A is closed; with new null, A is closed.
     */
    private fun closeStaleCursors(data: T?, lastData: T?) {
        val dataCur = data?.let { getCursorOrCursorData(it) }?.let { extractCursor(it) }
        val lastDataCur = lastData?.let { getCursorOrCursorData(it) }?.let { extractCursor(it) }
        if (data == null || lastDataCur != dataCur) {
            lastDataCur?.close()
        }
    }

    private fun extractCursor(cursorOrMappedCursor: Any): Cursor? {
        return when (cursorOrMappedCursor) {
            is Cursor -> cursorOrMappedCursor
            is MappedCursor<*> -> cursorOrMappedCursor.cursor
            else -> null
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        // Once the last observer leaves, changes stop being watched and the current value's cursor
        // is closed, although value still references it.
        if (!hasObservers()) {
            unregisterObserver()
            closeStaleCursors(null, value)
        }
    }

    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        if (!hasObservers()) {
            unregisterObserver()
            closeStaleCursors(null, value)
        }
    }

    /**
     * Maps a value to the Cursor or MappedCursor it holds; by default the value itself.
     */
    open fun getCursorOrCursorData(data: T): Any? = data

    private class CursorQuery<T>(val contentResolver: ContentResolver, val uri: Uri, val projection: Array<String>?,
                                 val selection: String?, val selectionArgs: Array<String>?, val orderBy: String?,
                                 val parser: ((Cursor) -> T)?)

    private class ObserverHolder(val uri: Uri, val contentObserver: ContentObserver)

    private class LoadTask<T>(private val cursorLiveData: CursorLiveData<T>) : AsyncTask<CursorQuery<T>, Void, T>() {
        private val createTime = System.currentTimeMillis()

        /**
         * A cancelled load's result never becomes the value, so its cursor is closed here.
         */
        override fun onCancelled(data: T?) {
            super.onCancelled(data)
            cursorLiveData.closeStaleCursors(null, data)
        }

        override fun onPostExecute(data: T?) {
            "DBG setContentCursor do in post start $createTime ${System.currentTimeMillis() - createTime} ".d()
            super.onPostExecute(data)
            // Null results and results equal to the current value are not set.
            if (data != null && cursorLiveData.value != data) {
                cursorLiveData.setValue(data)
            }
        }

        override fun doInBackground(vararg resources: CursorQuery<T>?): T? {
            resources[0]?.apply {
                "DBG setContentCursor do in back start $createTime ${System.currentTimeMillis() - createTime}" +
                        " $uri".d()

                " DBG QUERY_CUR uri:$uri ".d()

                val cursor = contentResolver.query(uri, projection, selection, selectionArgs, orderBy)
                if (cursor != null) {
                    // Without observers the result would go unused, so the cursor is closed and
                    // null is returned.
                    if (cursorLiveData.hasObservers()) {
                        // With a parser, the cursor is handed to it and is not closed here;
                        // without one, the raw Cursor is returned as T.
                        return if (parser != null) parser.invoke(cursor) else cursor as? T
                    } else {
                        cursor.close()
                    }
                }
            }
            return null
        }
    }

    inner class CursorChangeObserver(private val uri: Uri, handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            " DBG setContentCursor onChange uri:$uri ".d()
            " DBG setContentCursor onChange contentObserver:$this livedata:${this@CursorLiveData}".d()
            this@CursorLiveData.update()
        }
    }
}
