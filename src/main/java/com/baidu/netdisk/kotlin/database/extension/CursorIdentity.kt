/*
 * Mapper that hands back the same cursor it receives, so the mapped result is the cursor itself.
 */
package com.baidu.netdisk.kotlin.database.extension

import android.database.Cursor

object CursorIdentity : (Cursor) -> Cursor {
    override
    fun invoke(c: Cursor) = c
}
