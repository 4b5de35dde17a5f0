/*
 * Reads the local_url string from the cursor's current row, using the index that ValidIndexFilter
 * has already checked.
 */
package com.baidu.netdisk.ui.cloudfile

import android.database.Cursor

internal object LocalUrlReader : (Pair<Int, Cursor>) -> String? {
    override fun invoke(pair: Pair<Int, Cursor>): String? {
        val (first, second) = pair
        return second.getString(first)
    }
}
