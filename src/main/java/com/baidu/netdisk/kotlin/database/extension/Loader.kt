/*
 * Runs a CursorLoader query built from QueryParams and delivers the row-mapped result through the
 * given MutableLiveData rather than through the returned cursor. The cursor goes back to the
 * loader only when mapping succeeds; on any failure it is closed here and observers still receive
 * an update.
 */
package com.baidu.netdisk.kotlin.database.extension

import android.content.Context
import android.database.Cursor
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import androidx.loader.content.CursorLoader
import com.baidu.netdisk.kotlin.database.QueryParams
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.expect
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.successOrNull

@Tag("Loader")
class Loader<T>(
        context: Context,
        queryParams: QueryParams,
        order: String?,
        private val livedata: MutableLiveData<T>,
        @WorkerThread private val something: Cursor.() -> T?
) : CursorLoader(
        context,
        queryParams.buildUri().d(),
        queryParams.projection().d(),
        queryParams.where().d(),
        queryParams.whereArgs().d(),
        order.d()
) {
    // Posts the mapped value; posts null and returns null when loading or mapping fails.
    override fun onLoadInBackground(): Cursor? {
        val cursor = expect { super.onLoadInBackground() }
                .successOrNull()
        // A null load result still posts a value, so observers get null rather than no update at
        // all.
        if (cursor == null) {
            livedata.postValue(null)
            return null
        }
        val result = cursor
                .expect {
                    // Reads count first, so a query that fails when run fails inside expect,
                    // before any mapping.
                    count
                    livedata.postValue(cursor.something())
                }
        return when (result) {
            is Either.Left -> {
                // The cursor is not returned on this path, so the loader will not close it and it
                // must be closed here.
                val closed = cursor.isClosed
                if (closed.not()) {
                    cursor.close()
                }
                livedata.postValue(null)
                null
            }
            is Either.Right -> cursor
        }
    }
}
