/*
 * Drops rows whose local_url column index is -1, which means the cursor lacks that column.
 */
package com.baidu.netdisk.ui.cloudfile

import android.database.Cursor

internal object ValidIndexFilter : (Pair<Int, Cursor>) -> Boolean {
    override fun invoke(pair: Pair<Int, Cursor>): Boolean {
        return pair.first >= 0
    }
}
