package com.baidu.netdisk.platform.lifecycle

import android.database.Cursor

/**
 * Runs the provided block against this cursor and closes the cursor afterwards.
 * An exception thrown by the block is rethrown; an exception from closing the
 * cursor is then ignored.
 */
public inline fun <R> Cursor.use(block: (Cursor) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch(e: Throwable) {
        exception = e
        throw e
    } finally {
        // On success the close is not guarded, so a close failure propagates; after a block
        // failure, close errors are swallowed to keep the original exception.
        if (exception == null) {
            this.close()
        } else {
            try {
                this.close()
            } catch (e: Throwable) {
                // Avoid an exception on cursor close else it'll affect the
                // actual user code outcome.
            }
        }
    }
}
