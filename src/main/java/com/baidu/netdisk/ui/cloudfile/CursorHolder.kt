/*
 * Appends fragment and cursor diagnostics to an IllegalStateException's message and rethrows it.
 */
package com.baidu.netdisk.ui.cloudfile

import android.database.Cursor
import android.view.View

internal class CursorHolder(val fragment: BaseNetdiskFragment?, val view: View?, val cursor: Cursor?) {

    /** Rethrows [ex] with the fragment state and the cursor's column names appended to its message. */
    fun throwWithDetails(ex: IllegalStateException) {
        var msg = ""
        fragment?.run {
            // this.view here is the fragment's view, not the holder's view property.
            msg = "$msg\nactivity=${this.activity?.javaClass?.name}" +
                    "\nfragment=${this.javaClass.name}\nview=${this.view} "
        }
        cursor?.run {
            msg += "\ncount=$columnCount"
            msg += "\n"
            for (i in 0 until columnCount) {
                msg = "$msg${this.getColumnName(i)}  "
            }
        }
        // Only the text carries over, with no cause; a null message becomes "null" before the
        // details.
        throw IllegalStateException(ex.message + msg)
    }
}
