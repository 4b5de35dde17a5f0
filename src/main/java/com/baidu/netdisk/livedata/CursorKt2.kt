/*
 * Runs a block on a cursor and then closes the cursor, whether the block returns or throws,
 * passing on the block's result or exception.
 */
package com.baidu.netdisk.livedata

import android.database.Cursor
import com.baidu.netdisk.kotlin.extension.e

inline fun <R> Cursor.keep(block: (cursor: Cursor) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (throwable: Throwable) {
        exception = throwable
        throw throwable
    } finally {
        if (exception == null) {
            close()
        } else {
            // After the block has thrown, a failure while closing is caught here so that the
            // block's own exception is the one that propagates.
            try {
                close()
            }catch (e:Throwable) {
                e(" CUR DBG closeException")
            }
        }
    }
}
