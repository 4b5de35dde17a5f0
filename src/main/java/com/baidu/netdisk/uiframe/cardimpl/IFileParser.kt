/*
 * Reads cursor data into CloudFile objects, either building a new one or filling one passed in.
 */
package com.baidu.netdisk.uiframe.cardimpl

import android.database.Cursor
import com.baidu.netdisk.cloudfile.io.model.CloudFile

interface IFileParser {

    fun createFromCursor(cursor: Cursor): CloudFile

    fun fillFromCursor(cursor: Cursor, file: CloudFile)
}
