/*
 * Groups compile-time constants; const values are inlined at each use site, so changing one
 * requires recompiling the code that reads it.
 */
package com.baidu.netdisk.ui.cloudfile

object FileGridConstants {
    const val viewType = 2

    const val LOADER_ID = 0

    const val pageSize = 100

    const val EXTRA_URI = "com.baidu.netdisk.EXTRA_URI"
    const val EXTRA_PROJECTION = "com.baidu.netdisk.EXTRA_PROJECTION"
    const val EXTRA_SELECTION = "com.baidu.netdisk.EXTRA_SELECTION"
    const val EXTRA_SELECTION_ARGS = "com.baidu.netdisk.EXTRA_SELECTION_ARGS"

    const val fragmentTag = "FileGridFragment"
}
